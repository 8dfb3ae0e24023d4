/*
 * Relays the result of a Unity Ads rewarded load to the mediation RewardedVideoAdListener. On
 * success it gives the loaded ad to the adapter, if it is still reachable, and then reports
 * success. On failure it reports an error type from UnityAdsAdapter plus a code and message.
 */
package com.ironsource.adapters.unityads.rewarded

import com.ironsource.adapters.unityads.UnityAdsAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.logger.IronLog
import com.unity3d.ads.LoadListener
import com.unity3d.ads.RewardedAd
import com.unity3d.ads.UnityAdsError
import java.lang.ref.WeakReference

class UnityAdsRewardedLoadListener(
    private val listener: RewardedVideoAdListener,
    private val adapter: WeakReference<UnityAdsRewardedAdapter>
) : LoadListener<RewardedAd> {
    override fun onAdLoaded(ad: RewardedAd?, e: UnityAdsError?) {
        if (ad != null) {
            IronLog.ADAPTER_CALLBACK.verbose()

            // The weak reference may be cleared, in which case the ad is not kept but the listener
            // is still told the load succeeded.
            adapter.get()?.setRewardedAd(ad)

            listener.onAdLoadSuccess()
        } else {
            // Without an error object the code defaults to 1000 and the message to an empty
            // string.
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
