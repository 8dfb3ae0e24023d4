// Stand-in for Helpshift's utilities.
package util;

public class SdkUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static void logDebug(String tag, String message, Throwable throwable) {
        android.util.Log.d(tag, message, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
