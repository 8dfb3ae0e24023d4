/*
 * Maps each Unity Ads interstitial show callback to the mediation InterstitialAdListener: start
 * becomes opened, click becomes clicked, completion becomes closed and failure becomes
 * show-failed. No state is kept, and the Unity ad argument is never read.
 */
package com.ironsource.adapters.unityads.interstitial

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.logger.IronLog
import com.unity3d.ads.InterstitialAd
import com.unity3d.ads.InterstitialShowListener
import com.unity3d.ads.ShowFinishState
import com.unity3d.ads.UnityAdsError

class UnityAdsInterstitialShowListener(
    private val listener: InterstitialAdListener
) : InterstitialShowListener {
    override fun onClicked(unityAd: InterstitialAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    /**
     * The finish state is not inspected, so every way a show ends is reported the same way, as a
     * close.
     */
    override fun onCompleted(unityAd: InterstitialAd, state: ShowFinishState) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClosed()
    }

    override fun onFailed(unityAd: InterstitialAd, error: UnityAdsError) {
        IronLog.ADAPTER_CALLBACK.verbose(
            String.format("Failed to show, errorCode = %s, errorMessage = %s", error.code, error.message ?: "")
        )
        // A null message is sent as an empty string, matching the log line above.
        listener.onAdShowFailed(error.code, error.message ?: "")
    }

    override fun onStarted(unityAd: InterstitialAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }
}
