// Stand-in for the Facebook SDK's FetchedAppSettingsManager (under the names the code uses): b(app
// id) and h(app id, refetch) give the settings fetched for it, none here. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.internal;

public final class h0_2 {
    public static final Object a = new Object();

    private h0_2() {
    }

    public static Settings b(String applicationId) {
        return null;
    }

    /** The settings for the app id, fetched again first when asked to: none here either. */
    public static Settings h(String applicationId, boolean forceRequery) {
        return b(applicationId);
    }

    public static final class Settings {
        public t_2 f;
        /** The app events' parameter and deprecation config, as JSON text. */
        public String m;
    }
}
