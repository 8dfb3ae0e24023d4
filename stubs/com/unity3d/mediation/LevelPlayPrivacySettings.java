// Stand-in for LevelPlay's privacy settings (see LevelPlay): keeps each flag for a run to read
// back (null: never set).
package com.unity3d.mediation;

public final class LevelPlayPrivacySettings {
    public static Boolean ccpa;
    public static Boolean gdprConsent;
    public static Boolean coppa;

    private LevelPlayPrivacySettings() {
    }

    public static void setCCPA(boolean optedOut) {
        ccpa = optedOut;
    }

    public static void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setCOPPA(boolean childDirected) {
        coppa = childDirected;
    }
}
