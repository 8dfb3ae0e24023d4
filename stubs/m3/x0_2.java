// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package m3;

public class x0_2 {
    public void close() {
    }
}
