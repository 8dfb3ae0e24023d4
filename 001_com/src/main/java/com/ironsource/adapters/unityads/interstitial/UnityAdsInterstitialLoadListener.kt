/*
 * Relays the result of a Unity Ads interstitial load to the mediation InterstitialAdListener. On
 * success it hands the loaded ad to the adapter, if the adapter still exists, and then reports
 * success. On failure it logs the code and message and reports them along with an error type
 * chosen by UnityAdsAdapter.
 */
package com.ironsource.adapters.unityads.interstitial

import com.ironsource.adapters.unityads.UnityAdsAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.logger.IronLog
import com.unity3d.ads.InterstitialAd
import com.unity3d.ads.LoadListener
import com.unity3d.ads.UnityAdsError
import java.lang.ref.WeakReference

class UnityAdsInterstitialLoadListener(
    private val listener: InterstitialAdListener,
    private val adapter: WeakReference<UnityAdsInterstitialAdapter>
) : LoadListener<InterstitialAd> {
    override fun onAdLoaded(ad: InterstitialAd?, e: UnityAdsError?) {
        if (ad != null) {
            IronLog.ADAPTER_CALLBACK.verbose()

            // The adapter is held weakly, so if it has already been collected the ad is stored
            // nowhere, yet success is still reported below.
            adapter.get()?.setInterstitialAd(ad)

            listener.onAdLoadSuccess()

        } else {
            // A null error falls back to code 1000 and an empty message, e.g. onAdLoaded(null,
            // null) reports 1000 with "".
            val code = e?.code ?: 1000
            val message = e?.message ?: ""
            IronLog.ADAPTER_CALLBACK.verbose(
                String.format("Failed to load, errorCode = %s, errorMessage = %s", code, message)
            )

            listener.onAdLoadFailed(
                UnityAdsAdapter.getLoadErrorType(
                    e
                ), code, message
            )
        }
    }
}
