// Stand-in for Compose UI's reusable graphics layer scope (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package app.utils.dispatch;

public class e0_2 {
    public float a, b, c, d, e, f, g, h, i, j;
}
