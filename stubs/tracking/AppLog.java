// Stand-in for the Nanigans SDK's log: warnings only when debugging is on, errors always.
package tracking;

import android.util.Log;

public final class AppLog {
    public static final AppLog logger = new AppLog();

    public volatile boolean enabled;

    private AppLog() {
    }

    public void warn(String message, Throwable throwable) {
        if (enabled) {
            Log.w("Nanigans", message, throwable);
        }
    }

    public void error(String message, Throwable throwable) {
        Log.e("Nanigans", message, throwable);
    }
}
