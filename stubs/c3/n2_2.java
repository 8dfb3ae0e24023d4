// Stand-in for androidx.core's WindowInsetsControllerCompat before API 26 under the name that the
// checkout screen uses; it is c3.InsetsControllerBase.
package c3;

import android.view.Window;

import xf.c_2;

public class n2_2 extends InsetsControllerBase {
    public n2_2(Window window, c_2 keyboard) {
        super(window, keyboard);
    }
}
