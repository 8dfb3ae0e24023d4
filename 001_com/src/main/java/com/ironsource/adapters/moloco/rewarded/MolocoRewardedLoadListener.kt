/*
 * Turns Moloco rewarded-ad load callbacks into calls on the mediation listener. A failure is
 * logged and reported with an error category, code and description. A success is forwarded without
 * the loaded ad.
 */
package com.ironsource.adapters.moloco.rewarded

import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoRewardedLoadListener(
    private val listener: RewardedVideoAdListener
) : AdLoad.Listener {

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        molocoAdError.let { error ->
            IronLog.ADAPTER_CALLBACK.error("Failed to load, errorCode = %s, errorMessage = %s".format(error.errorType.errorCode, error.description))

            // Only AD_LOAD_FAILED counts as no fill; every other Moloco error type is reported as
            // an internal error.
            val adLoadErrorType = if (error.errorType == MolocoAdError.ErrorType.AD_LOAD_FAILED) {
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            } else {
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
            }
            listener.onAdLoadFailed(adLoadErrorType, error.errorType.errorCode, error.description)
        }
    }

    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        // The MolocoAd argument is dropped, so the listener only learns that loading finished.
        listener.onAdLoadSuccess()
    }
}
