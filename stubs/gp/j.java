// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package gp;

public class j {
    public void cancel() {
    }
}
