// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package dp;

public final class b_2 {
    public static final byte[] a = new byte[0];
}
