// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ep;

public class g_2 {
    public boolean j_2;
}
