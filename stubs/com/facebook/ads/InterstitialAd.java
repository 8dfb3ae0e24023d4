// Stand-in for the Audience Network interstitial (see AudienceNetworkAds for what it answers).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String m_placementId;
    private InterstitialAdListener m_listener;
    private boolean m_loaded;

    public InterstitialAd(Context context, String placementId) {
        m_placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        m_listener = (InterstitialAdListener) config.listener;
        AudienceNetworkAds.answerLoad(this, m_placementId, config, () -> m_loaded = true);
    }

    /** False, showing nothing, when no ad is loaded. */
    public boolean show() {
        if (!m_loaded) {
            return false;
        }
        m_loaded = false;
        // Here display, impression and dismissal all fire inside show(); the SDK reports them
        // later, as the ad runs.
        m_listener.onInterstitialDisplayed(this);
        AudienceNetworkAds.logImpression(this, m_placementId, m_listener);
        m_listener.onInterstitialDismissed(this);
        return true;
    }

    public void destroy() {
        m_loaded = false;
    }
}
