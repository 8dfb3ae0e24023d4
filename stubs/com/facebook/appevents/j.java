// Stand-in for the Facebook SDK's AppEventStore (under the name the code uses): only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.appevents;

public final class j {
    private j() {
    }

    public static void u(b_2 accessTokenAppId, x_2 events) {
    }
}
