// Stand-in for the Facebook SDK's prediction store (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package b7;

public final class b_2 {
    private b_2() {
    }

    public static void a(String fileName, String query) {
    }
}
