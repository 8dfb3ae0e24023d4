// Stand-in for Helpshift's utilities (under the names the code uses): o logs an error, x tells
// whether a string is blank.
package qa;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    public static void o(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static boolean x(String value) {
        return value == null || value.trim().isEmpty();
    }
}
