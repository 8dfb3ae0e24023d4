// Stand-in for LevelPlay's interstitial ad (see LevelPlay for what it answers).
package com.unity3d.mediation.interstitial;

import com.unity3d.mediation.LevelPlayFullscreenAd;

public final class LevelPlayInterstitialAd extends LevelPlayFullscreenAd {
    public LevelPlayInterstitialAd(String adUnitId) {
        super(adUnitId, "interstitial");
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        setAnyListener(listener);
    }
}
