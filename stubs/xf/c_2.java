// Stand-in for androidx.core's SoftwareKeyboardControllerCompat under the name that the checkout
// screen uses; it is xf.CrashReportStorage.
package xf;

import android.view.View;

public class c_2 extends CrashReportStorage {
    public c_2(View view) {
        super(view);
    }
}
