// Stand-in for LevelPlay's rewarded ad (see LevelPlay for what it answers): the interstitial's
// answers, with the reward a run has set.
package com.unity3d.mediation.rewarded;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayFullscreenAd;
import com.unity3d.mediation.LevelPlayFullscreenAdListener;

public final class LevelPlayRewardedAd extends LevelPlayFullscreenAd {
    public LevelPlayRewardedAd(String adUnitId) {
        super(adUnitId, "rewarded");
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
        setAnyListener(listener);
    }

    @Override
    protected void rewardIfSet(LevelPlayFullscreenAdListener listener) {
        if (LevelPlay.reward != null) {
            ((LevelPlayRewardedAdListener) listener).onAdRewarded(LevelPlay.reward, m_info);
        }
    }
}
