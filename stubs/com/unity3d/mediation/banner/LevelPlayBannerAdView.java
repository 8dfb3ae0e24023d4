// Stand-in for LevelPlay's banner view (see LevelPlay for what it answers): an empty view that
// reports its load.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;

public class LevelPlayBannerAdView extends FrameLayout {
    public final Config config;
    public boolean destroyed;
    private final LevelPlayAdInfo m_info;
    private LevelPlayBannerAdViewListener m_listener;

    public LevelPlayBannerAdView(Context context, String adUnitId, Config config) {
        super(context);
        this.config = config;
        m_info = new LevelPlayAdInfo(adUnitId, "banner");
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        m_listener = listener;
    }

    /**
     * A load only reports loaded or failed and never puts an ad in the view, unlike LevelPlay,
     * whose banner shows the ad it loaded.
     */
    public void loadAd() {
        LevelPlay.answerLoad(m_info.getAdUnitId(), () -> {
            if (m_listener != null) {
                m_listener.onAdLoaded(m_info);
            }
        }, error -> {
            if (m_listener != null) {
                m_listener.onAdLoadFailed(error);
            }
        });
    }

    /**
     * This only sets the flag, unlike LevelPlay, where destroy releases the banner for good.
     */
    public void destroy() {
        destroyed = true;
    }

    public static final class Config {
        public final LevelPlayAdSize adSize;
        public final String placementName;

        private Config(Builder builder) {
            adSize = builder.m_adSize;
            placementName = builder.m_placementName;
        }

        public static final class Builder {
            private LevelPlayAdSize m_adSize;
            private String m_placementName;

            public Builder setAdSize(LevelPlayAdSize adSize) {
                m_adSize = adSize;
                return this;
            }

            public Builder setPlacementName(String placementName) {
                m_placementName = placementName;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
