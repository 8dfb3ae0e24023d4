// Stand-in for Compose runtime's Composer (under the name the code uses): groups opened (Q) and
// closed (p), and the current value of a CompositionLocal (i); nothing provides one here, so it is
// the local's default.
package k0;

public class v_2 {
    public void Q(int key) {
    }

    public void p(boolean changed) {
    }

    public Object i(h2_2 local) {
        return local.a.invoke();
    }
}
