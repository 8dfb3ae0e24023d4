// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package t0;

public final class o_2 {
    public static final Object b = new Object();
    public static int d;

    private o_2() {
    }
}
