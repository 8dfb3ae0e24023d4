// The stand-in's own base of LevelPlay's interstitial and rewarded ads (see LevelPlay for what
// they answer).
package com.unity3d.mediation;

import android.app.Activity;

public abstract class LevelPlayFullscreenAd {
    protected final LevelPlayAdInfo m_info;
    private LevelPlayFullscreenAdListener m_listener;
    private boolean m_loaded;

    protected LevelPlayFullscreenAd(String adUnitId, String adFormat) {
        m_info = new LevelPlayAdInfo(adUnitId, adFormat);
    }

    public static boolean isPlacementCapped(String placement) {
        return LevelPlay.cappedPlacements.contains(placement);
    }

    protected void setAnyListener(LevelPlayFullscreenAdListener listener) {
        m_listener = listener;
    }

    public boolean isAdReady() {
        return m_loaded;
    }

    public void loadAd() {
        LevelPlay.answerLoad(m_info.getAdUnitId(), () -> {
            m_loaded = true;
            if (m_listener != null) {
                m_listener.onAdLoaded(m_info);
            }
        }, error -> {
            if (m_listener != null) {
                m_listener.onAdLoadFailed(error);
            }
        });
    }

    public void showAd(Activity activity, String placement) {
        // Displayed, impression, reward and closed all come back to back in one posted task, and
        // no ad screen opens, unlike LevelPlay, which shows the ad before it reports the close.
        LevelPlay.post(() -> {
            LevelPlayFullscreenAdListener listener = m_listener;
            if (listener == null) {
                return;
            }
            if (!m_loaded) {
                listener.onAdDisplayFailed(new LevelPlayAdError(LevelPlay.ERROR_NOT_LOADED, "No ad loaded"), m_info);
                return;
            }
            m_loaded = false;
            listener.onAdDisplayed(m_info);
            LevelPlay.reportImpression(m_info, placement);
            rewardIfSet(listener);
            listener.onAdClosed(m_info);
        });
    }

    /** Between display and close: nothing unless the ad is rewarded. */
    protected void rewardIfSet(LevelPlayFullscreenAdListener listener) {
    }
}
