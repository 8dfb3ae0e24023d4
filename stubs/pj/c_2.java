// Stand-in for App Center's log (under the names the code uses): b logs an error.
package pj;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
