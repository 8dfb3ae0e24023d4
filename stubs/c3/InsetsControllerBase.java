// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl20 (before API 26), under the name
// that the code uses: the bars are hidden through the view's system UI visibility flags.
package c3;

import android.view.View;
import android.view.Window;

import vd.InsetsControllerImpl;

import xf.SoftwareKeyboardControllerCompat;

public class InsetsControllerBase extends InsetsControllerImpl {
    protected final Window window;

    public InsetsControllerBase(Window window, SoftwareKeyboardControllerCompat keyboard) {
        this.window = window;
    }

    private void addFlags(int flags) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    @Override
    public void applyBehavior() {
        addFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void hide(int types) {
        if ((types & 1) != 0) {
            addFlags(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        if ((types & 2) != 0) {
            addFlags(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
