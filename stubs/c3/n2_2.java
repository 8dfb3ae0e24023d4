// Stand-in for androidx.core's WindowInsetsControllerCompat implementations (c3.n2_2 below API 26,
// o2_2 for 26 to 29, p2_2 from 30), under the names the code uses: m hides the system bars of the
// given types, u lets a swipe show them for a while.
package c3;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import xf.c_2;

public class n2_2 {
    protected final Window window;
    protected final c_2 keyboard;

    public n2_2(Window window, c_2 keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    public void m(int types) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if ((types & WindowInsets.Type.statusBars()) != 0) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if ((types & WindowInsets.Type.navigationBars()) != 0) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decor.setSystemUiVisibility(flags);
    }

    public void u() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
