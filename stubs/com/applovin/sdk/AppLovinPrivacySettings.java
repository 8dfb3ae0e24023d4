// Stand-in for AppLovin's privacy settings (see AppLovinSdk): keeps each flag for a run to read
// back (null: never set).
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    public static Boolean doNotSell;
    public static Boolean hasUserConsent;

    private AppLovinPrivacySettings() {
    }

    public static void setDoNotSell(boolean value) {
        doNotSell = value;
    }

    public static void setHasUserConsent(boolean value) {
        hasUserConsent = value;
    }
}
