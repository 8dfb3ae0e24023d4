// Stand-in for Firebase Performance's metric builder (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package wf;

public class f0_2 {
    public static f0_2 n() {
        return new f0_2();
    }

    public void h(u_2 trace) {
    }

    public void i(c0_2 gauge) {
    }

    public void j(r0_2 request) {
    }
}
