// Stand-in for androidx.core's WindowInsetsControllerCompat from API 30 (see n2_2): it drives the
// window's WindowInsetsController.
package c3;

import android.view.Window;
import android.view.WindowInsetsController;

import xf.c_2;

public class p2_2 extends o2_2 {
    public p2_2(Window window, c_2 keyboard) {
        super(window, keyboard);
    }

    @Override
    public void m(int types) {
        window.getInsetsController().hide(types);
    }

    @Override
    public void u() {
        window.getInsetsController().setSystemBarsBehavior(
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
