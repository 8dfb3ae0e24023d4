/*
 * Turns the result of a Moloco banner load into calls on the mediation BannerAdListener. On
 * success it passes along the banner view and layout params it was built with. On failure it logs
 * the Moloco error and reports it under a mapped error type.
 */
package com.ironsource.adapters.moloco.banner

import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoBannerLoadListener(
    private val listener: BannerAdListener,
    private val layoutParams: FrameLayout.LayoutParams,
    private val bannerAdView: Banner
) : AdLoad.Listener {
    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        // The loaded MolocoAd is not used: the listener reports the Banner view and layout params
        // given at construction.
        listener.onAdLoadSuccess(bannerAdView, layoutParams)
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to load, errorCode = ${molocoAdError.errorType.errorCode}, " +
                "errorMessage = ${molocoAdError.description}"
        )
        // Only AD_LOAD_FAILED is reported as no fill, and every other Moloco error type is
        // reported as internal. Both branches pass the Moloco error code and description through
        // unchanged.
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
