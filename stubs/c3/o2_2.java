// Stand-in for androidx.core's WindowInsetsControllerCompat for API 26 to 29 under the name that
// the checkout screen uses; it is c3.InsetsControllerApi26.
package c3;

import android.view.Window;

import xf.c_2;

public class o2_2 extends InsetsControllerApi26 {
    public o2_2(Window window, c_2 keyboard) {
        super(window, keyboard);
    }
}
