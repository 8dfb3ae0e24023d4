// Stand-in for Compose runtime's RememberObserver (under the name the code uses): remembered (i),
// forgotten (q), abandoned (p).
package app.runtime;

public interface p1_2 {
    void i();

    void p();

    void q();
}
