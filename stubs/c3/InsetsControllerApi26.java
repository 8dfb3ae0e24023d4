// Stand-in for androidx.core's WindowInsetsControllerCompat.Impl26, under the name that the code
// uses: as on API 20, through the system UI visibility flags.
package c3;

import android.view.Window;

import xf.SoftwareKeyboardControllerCompat;

public class InsetsControllerApi26 extends InsetsControllerBase {
    public InsetsControllerApi26(Window window, SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }
}
