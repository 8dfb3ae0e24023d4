// Stand-in for Compose UI's layer properties (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package app.utils.dispatch;

public class j0_2 {
    public float b_4, c, d, e, f, g, h, i, j;
}
