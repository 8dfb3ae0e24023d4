// Stand-in for the Unity Ads SDK's entry point, an ad network that is not rebuilt here: keeps the
// privacy flags that the app sets for a run to read back (null: never set).
package com.unity3d.ads;

public final class UnityAds {
    public static Boolean userOptOut;
    public static Boolean nonBehavioral;
    public static Boolean userConsent;

    private UnityAds() {
    }

    public static void setUserOptOut(boolean optOut) {
        userOptOut = optOut;
    }

    public static void setNonBehavioral(boolean isNonBehavioral) {
        nonBehavioral = isNonBehavioral;
    }

    public static void setUserConsent(boolean hasConsent) {
        userConsent = hasConsent;
    }
}
