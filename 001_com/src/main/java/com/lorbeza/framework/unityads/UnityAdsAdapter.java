/*
 * Forwards privacy choices unchanged to the Unity Ads SDK's static settings and keeps no state of
 * its own.
 */
package com.lorbeza.framework.unityads;

import com.lorbeza.engine.application.Application;
import com.unity3d.ads.UnityAds;

public class UnityAdsAdapter {
    public UnityAdsAdapter() {
        Application.trace("UnityAdsAdapter.<init>()");
    }

    public void setDoNotSell(boolean doNotSell) {
        UnityAds.setUserOptOut(doNotSell);
    }

    /**
     * Being below consent age is mapped to non-behavioral ads.
     */
    public void setUnderAge(boolean belowConsent) {
        UnityAds.setNonBehavioral(belowConsent);
    }

    public void setUserConsent(boolean hasConsent) {
        UnityAds.setUserConsent(hasConsent);
    }
}
