// Stand-in for androidx.core's SoftwareKeyboardControllerCompat, under the name that the code
// uses. The insets controllers take it; hiding the bars does not use it.
package xf;

import android.view.View;

public class CrashReportStorage {
    public CrashReportStorage(View view) {
    }
}
