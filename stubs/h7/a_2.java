// Stand-in for the Facebook SDK's crash shield (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package h7;

public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object owner) {
        return false;
    }

    public static void a(Object owner, Throwable throwable) {
    }
}
