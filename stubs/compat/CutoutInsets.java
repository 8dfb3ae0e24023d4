// Stand-in for androidx.core's DisplayCutoutCompat (under the name the code uses): wraps the
// platform DisplayCutout.
package compat;

import android.view.DisplayCutout;

public class CutoutInsets {
    public final DisplayCutout cutout;

    public CutoutInsets(DisplayCutout cutout) {
        this.cutout = cutout;
    }
}
