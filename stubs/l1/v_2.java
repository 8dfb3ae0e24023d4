// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package l1;

public class v_2 {
    public Listener c;

    public interface Listener {
        void a(Throwable cause);
    }
}
