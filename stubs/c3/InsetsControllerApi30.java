// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl30, under the name that the code
// uses: the window's own WindowInsetsController hides the bars.
package c3;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import vd.InsetsControllerImpl;

import xf.SoftwareKeyboardControllerCompat;

/**
 * Hides bars through the window's own controller; unlike androidx, it ignores the keyboard and
 * maps only type bits 1, 2 and 4.
 */
public class InsetsControllerApi30 extends InsetsControllerImpl {
    private final Window window;

    public InsetsControllerApi30(Window window, SoftwareKeyboardControllerCompat keyboard) {
        this.window = window;
    }

    @Override
    public void applyBehavior() {
        window.getInsetsController().setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    public void hide(int types) {
        int platformTypes = 0;
        if ((types & 1) != 0) {
            platformTypes |= WindowInsets.Type.statusBars();
        }
        if ((types & 2) != 0) {
            platformTypes |= WindowInsets.Type.navigationBars();
        }
        if ((types & 4) != 0) {
            platformTypes |= WindowInsets.Type.captionBar();
        }
        window.getInsetsController().hide(platformTypes);
    }
}
