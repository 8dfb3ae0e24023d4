// Stand-in for the Facebook SDK's settings: records the switches and data processing options that
// the app sets, for a run to read back.
package com.facebook;

public final class FacebookSdk {
    public static Boolean autoLogAppEventsEnabled;
    public static Boolean advertiserIDCollectionEnabled;
    public static String[] dataProcessingOptions;
    public static int dataProcessingCountry;
    public static int dataProcessingState;

    private FacebookSdk() {
    }

    /** Only unreached branches of app.tasks2.DispatchRunnable ask; no SDK initialization sets them here. */
    public static android.content.Context getApplicationContext() {
        return null;
    }

    public static String getApplicationId() {
        return null;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        advertiserIDCollectionEnabled = enabled;
    }

    public static void setDataProcessingOptions(String[] options) {
        setDataProcessingOptions(options, 0, 0);
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
        dataProcessingCountry = country;
        dataProcessingState = state;
    }
}
