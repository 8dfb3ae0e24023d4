/*
 * Reports the outcome of a Moloco interstitial load to the mediation InterstitialAdListener, in
 * the same way as the banner load listener but with no view on success. Failures are logged and
 * then classified by Moloco error type.
 */
package com.ironsource.adapters.moloco.interstitial

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoInterstitialLoadListener(private val listener: InterstitialAdListener) : AdLoad.Listener {
    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        // Success is signalled with no arguments, and the MolocoAd is not passed on.
        listener.onAdLoadSuccess()
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to load, errorCode = ${molocoAdError.errorType.errorCode}, " +
                "errorMessage = ${molocoAdError.description}"
        )
        // AD_LOAD_FAILED maps to no fill and any other error type maps to internal. Both branches
        // forward the Moloco error code and description unchanged.
        if (molocoAdError.errorType == MolocoAdError.ErrorType.AD_LOAD_FAILED) {
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                molocoAdError.errorType.errorCode,
                molocoAdError.description
            )
        } else {
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                molocoAdError.errorType.errorCode,
                molocoAdError.description
            )
        }
    }
}
