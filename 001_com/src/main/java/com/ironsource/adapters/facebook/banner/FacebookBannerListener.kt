/*
 * Forwards Facebook Audience Network banner callbacks to the mediation BannerAdListener after
 * logging each one. A load error is mapped to a mediation error type, a successful load hands over
 * the AdView and layout params fixed at construction, and a logged impression is reported as the
 * ad opening.
 */
package com.ironsource.adapters.facebook.banner

import android.widget.FrameLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.ironsource.adapters.facebook.FacebookAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.logger.IronLog
import logformat.LogFormatter

class FacebookBannerListener(
    private val listener: BannerAdListener,
    private val adView: AdView,
    private val layoutParams: FrameLayout.LayoutParams
) : AdListener {

    override fun onError(ad: Ad, adError: AdError) {
        LogFormatter.logFormattedError(
            arrayOf<Any?>(adError.errorCode, adError.errorMessage), 2,
            "Failed to load, errorCode = %s, errorMessage = %s",
            IronLog.ADAPTER_CALLBACK
        )
        listener.onAdLoadFailed(
            FacebookAdapter.getLoadErrorType(adError), adError.errorCode, adError.errorMessage
        )
    }

    override fun onAdLoaded(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.verbose()
        // The view passed on is the one captured at construction, not the Ad argument, so this
        // listener must be built for the same AdView it is attached to.
        listener.onAdLoadSuccess(adView, layoutParams)
    }

    override fun onAdClicked(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdClicked()
    }

    override fun onLoggingImpression(ad: Ad) {
        IronLog.ADAPTER_CALLBACK.verbose()
        listener.onAdOpened()
    }
}
