// Stand-in for a task that the shipped build put under this name (a splash image transfer, a user metadata write) (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package oe;

public class c_2 {
    public Object c;
    public Object g;
    public Object h;

    public c_2(Object first, Object second, Object third, Object fourth, Object fifth) {
    }
}
