// Stand-in for androidx.core's SoftwareKeyboardControllerCompat under the name that the checkout
// screen uses; it is xf.SoftwareKeyboardControllerCompat.
package xf;

import android.view.View;

public class c_2 extends SoftwareKeyboardControllerCompat {
    public c_2(View view) {
        super(view);
    }
}
