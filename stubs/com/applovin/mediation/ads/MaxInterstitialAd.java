// Stand-in for the AppLovin MAX interstitial ad (see com.applovin.sdk.AppLovinSdk for what it
// answers).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final MaxAd m_ad;
    private MaxAdListener m_listener;
    private boolean m_ready;

    public MaxInterstitialAd(String adUnitId) {
        m_ad = new MaxAd(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        m_listener = listener;
    }

    public boolean isReady() {
        return m_ready;
    }

    public void loadAd() {
        AppLovinSdk.post(() -> {
            // A non-empty id always loads here, and no network request is made.
            if (m_ad.adUnitId.isEmpty()) {
                m_listener.onAdLoadFailed(m_ad.adUnitId, new MaxError(AppLovinSdk.ERROR_EMPTY_AD_UNIT, "Empty ad unit id"));
            } else {
                m_ready = true;
                m_listener.onAdLoaded(m_ad);
            }
        });
    }

    public void showAd(Activity activity) {
        AppLovinSdk.post(() -> {
            if (!m_ready) {
                m_listener.onAdDisplayFailed(m_ad, new MaxError(AppLovinSdk.ERROR_NOT_READY, "Ad not ready"));
                return;
            }
            m_ready = false;
            m_listener.onAdDisplayed(m_ad);
            rewardIfSet(m_listener, m_ad);
            // Hidden follows at once here; the real SDK reports it when the user closes the ad.
            m_listener.onAdHidden(m_ad);
        });
    }

    /** Between display and hide: nothing for an interstitial. */
    void rewardIfSet(MaxAdListener listener, MaxAd ad) {
    }
}
