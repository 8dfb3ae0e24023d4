// Stand-in for the Audience Network rewarded video (see AudienceNetworkAds for what it answers).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String m_placementId;
    private LoadAdConfig m_config;
    private boolean m_loaded;

    public RewardedVideoAd(Context context, String placementId) {
        m_placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        m_config = config;
        AudienceNetworkAds.answerLoad(this, m_placementId, config, () -> m_loaded = true);
    }

    public boolean isAdLoaded() {
        return m_loaded;
    }

    /** Loaded ads stay valid here. */
    public boolean isAdInvalidated() {
        return false;
    }

    /** False, showing nothing, when no ad is loaded. */
    public boolean show() {
        if (!m_loaded) {
            return false;
        }
        m_loaded = false;
        RewardedVideoAdListener listener = (RewardedVideoAdListener) m_config.listener;
        AudienceNetworkAds.logImpression(this, m_placementId, listener);
        // Completion follows the run's flag here, not the viewing, and every callback fires inside
        // show(); the SDK reports them as the video plays.
        if (AudienceNetworkAds.rewarded) {
            listener.onRewardedVideoCompleted();
            if (m_config.rewardData != null && listener instanceof S2SRewardedVideoAdListener) {
                ((S2SRewardedVideoAdListener) listener).onRewardServerSuccess();
            }
        }
        listener.onRewardedVideoClosed();
        return true;
    }

    public void destroy() {
        m_loaded = false;
    }
}
