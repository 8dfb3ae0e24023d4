// Stand-in for the Vungle SDK's platform info (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.vungle.ads.internal.platform;

import com.vungle.ads.internal.network.w_2;

public class c_2 {
    public static void a(c_2 platform, w_2 callback) {
    }
}
