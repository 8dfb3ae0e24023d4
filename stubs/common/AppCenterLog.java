// Stand-in for App Center's log: lines at or above logLevel go to the Android log.
package common;

import android.util.Log;

public final class AppCenterLog {
    public static int logLevel = Log.ASSERT;

    private AppCenterLog() {
    }

    public static void warn(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (logLevel <= Log.INFO) {
            Log.i(tag, message);
        }
    }
}
