// Stand-in for a task of Google transport and the Trusted Web Activity launcher (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package ag;

public class b_2 implements Runnable {
    public b_2(Object owner, Object first, Object second, int kind) {
    }

    @Override
    public void run() {
    }
}
