// Stand-in for androidx.browser's splash image strategy (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package ed;

public class a_2 implements c_2 {
    public Object a;
    public String d;
    public Object f;
    public Object g;
    public Object h;
    public boolean i;
}
