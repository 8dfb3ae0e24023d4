// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package s1;

public final class p_2 {
    private p_2() {
    }

    public static void b(g_2 config, Object value) {
    }
}
