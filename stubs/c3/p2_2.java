// Stand-in for androidx.core's WindowInsetsControllerCompat from API 30 under the name that the
// checkout screen uses; it is c3.InsetsControllerApi30.
package c3;

import android.view.Window;

import xf.c_2;

public class p2_2 extends InsetsControllerApi30 {
    public p2_2(Window window, c_2 keyboard) {
        super(window, keyboard);
    }
}
