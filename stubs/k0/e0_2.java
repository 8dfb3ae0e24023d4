// Stand-in for a Jetpack Compose class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package k0;

import androidx.compose.ui.platform.n0_2;

public final class e0_2 {
    public static final Frames b = new Frames();

    public static final class Frames {
        public void removeFrameCallback(n0_2 callback) {
        }
    }
}
