// Stand-in for App Center's channel log.
package applog;

public class ChannelLog {
    public static void log(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
