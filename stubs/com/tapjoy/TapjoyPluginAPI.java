// Stand-in for the Tapjoy SDK's plugin API (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.tapjoy;

import android.app.Activity;
import android.util.DisplayMetrics;

public class TapjoyPluginAPI {
    public static void a(Activity activity, DisplayMetrics metrics) {
    }
}
