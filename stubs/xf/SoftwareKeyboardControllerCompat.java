// Stand-in for androidx.core's SoftwareKeyboardControllerCompat, in the package that the code
// uses. The insets controllers take it; hiding the bars does not use it.
package xf;

import android.view.View;

public class SoftwareKeyboardControllerCompat {
    public SoftwareKeyboardControllerCompat(View view) {
    }
}
