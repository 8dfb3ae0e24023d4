// Stand-in for the Facebook SDK's model manager (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package y6;

public final class e_2 {
    public static Object a;

    private e_2() {
    }

    public static String[] f(c_2 task, float[][] dense, Object[] texts) {
        return null;
    }
}
