/*
 * Maps each Unity Ads rewarded show callback to the mediation RewardedVideoAdListener, adding a
 * reward event to the interstitial-style set: opened, clicked, rewarded, closed and show-failed.
 * The class holds no state and ignores the Unity ad passed in.
 */
package com.ironsource.adapters.unityads.rewarded

import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.logger.IronLog
import com.unity3d.ads.RewardedAd
import com.unity3d.ads.RewardedShowListener
import com.unity3d.ads.ShowFinishState
import com.unity3d.ads.UnityAdsError

class UnityAdsRewardedShowListener(
    private val listener: RewardedVideoAdListener
) : RewardedShowListener {

    /**
     * The reward is forwarded as a separate event from the close, so the listener may receive both
     * for one show.
     */
    override fun onRewarded(rewardedAd: RewardedAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdRewarded()
    }

    override fun onClicked(unityAd: RewardedAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    /**
     * The finish state is ignored, so a show reports a close whichever way it ended.
     */
    override fun onCompleted(unityAd: RewardedAd, state: ShowFinishState) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClosed()
    }

    override fun onFailed(unityAd: RewardedAd, error: UnityAdsError) {
        IronLog.ADAPTER_CALLBACK.verbose(
            String.format("Failed to show, errorCode = %s, errorMessage = %s", error.code, error.message ?: "")
        )
        // A null message becomes an empty string.
        listener.onAdShowFailed(error.code, error.message ?: "")
    }

    override fun onStarted(unityAd: RewardedAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }
}
