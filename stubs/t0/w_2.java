// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package t0;

public class w_2 {
    public final Recorder b = new Recorder();
    public Object d;

    public static final class Recorder {
        public void a(Object state, Object scope) {
        }
    }
}
