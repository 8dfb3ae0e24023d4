// Stand-in for androidx.core's ViewCompat.setOnApplyWindowInsetsListener (under the name the code
// uses): hands the platform insets to the listener, wrapped.
package compat;

import android.view.View;

public final class ViewInsetsHelper {
    private ViewInsetsHelper() {
    }

    public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            listener.onApplyWindowInsets(v, new WindowInsetsHolder(insets));
            return insets;
        });
    }
}
