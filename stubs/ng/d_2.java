// Stand-in for App Center's channel listener (under the names the code uses): a log before it is
// sent (g), sent (j) or failed (n).
package ng;

public interface d_2 {
    void g(kj.a_2 log, Exception exception);

    void j(kj.a_2 log);

    void n(kj.a_2 log);
}
