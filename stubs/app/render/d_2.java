// Stand-in for androidx.core's WindowCompat under the name the code uses.
package app.render;

import android.view.Window;

public final class d_2 {
    private d_2() {}

    /** Whether the window's content is laid out inside the system bars. */
    public static void C(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
