// Stand-in for the Facebook SDK's crash-report tracking (under the name the code uses).
package app.tracking;

import android.content.Context;

public final class CrashReportStorage {
    private CrashReportStorage() {
    }

    public static void startTracking(Context context, String applicationId) {
    }
}
