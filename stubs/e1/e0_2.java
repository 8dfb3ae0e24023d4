// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package e1;

import c1.d_2;

public class e0_2 {
    public final Drawer b = new Drawer();

    public static final class Drawer {
        public void a(d_2 scope) {
        }
    }
}
