/*
 * Forwards Moloco banner show events to the mediation BannerAdListener. A successful show becomes
 * onAdOpened and a click becomes onAdClicked, while a failed show or a hide is only logged.
 */
package com.ironsource.adapters.moloco.banner

import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoBannerShowListener(
    private val listener: BannerAdListener
) : BannerAdShowListener {
    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        // The logged code is always the fixed AD_SHOW_ERROR code, not the type of the received
        // error. Nothing is forwarded to the listener.
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to show, errorCode = ${MolocoAdError.ErrorType.AD_SHOW_ERROR.errorCode}, " +
                "errorMessage = ${molocoAdError.description}"
        )
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }
}
