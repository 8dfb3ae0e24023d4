// Stand-in for androidx.core's soft-keyboard controller of a window's view, under the name the code
// uses; the insets controllers of c3 take it.
package xf;

import android.view.View;

public class c_2 {
    public final View view;

    public c_2(View view) {
        this.view = view;
    }
}
