// Stand-in for androidx.core's OnApplyWindowInsetsListener (under the name the code uses).
package compat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets);
}
