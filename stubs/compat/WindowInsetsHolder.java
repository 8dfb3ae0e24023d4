// Stand-in for androidx.core's WindowInsetsCompat (under the name the code uses): wraps the
// platform WindowInsets.
package compat;

import android.view.DisplayCutout;
import android.view.WindowInsets;

public class WindowInsetsHolder {
    public final Impl impl;

    public WindowInsetsHolder(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public static class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        // Null when the display has no cutout.
        public CutoutInsets getCutoutInsets() {
            DisplayCutout cutout = insets.getDisplayCutout();
            return cutout == null ? null : new CutoutInsets(cutout);
        }
    }
}
