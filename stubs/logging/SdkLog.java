// Stand-in for Helpshift's log.
package logging;

public class SdkLog {
    public static void logError(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
