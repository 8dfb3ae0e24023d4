// Stand-in for the Facebook SDK's FetchedAppSettingsManager (under the names the code uses): b(app
// id) gives the settings fetched for it, none here. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.internal;

public final class h0_2 {
    public static final Object a = new Object();

    private h0_2() {
    }

    public static Settings b(String applicationId) {
        return null;
    }

    public static final class Settings {
        public t_2 f;
    }
}
