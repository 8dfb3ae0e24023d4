/*
 * Turns a Unity Ads banner load result into mediation callbacks. A non-null ad is handed to the
 * adapter and its view is reported with the layout params given at construction. A null ad is
 * reported as a failure built from the optional error.
 */
package com.ironsource.adapters.unityads.banner

import android.widget.FrameLayout

import com.ironsource.adapters.unityads.UnityAdsAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.logger.IronLog
import com.unity3d.ads.BannerAd
import com.unity3d.ads.LoadListener
import com.unity3d.ads.UnityAdsError

import java.lang.ref.WeakReference

class UnityAdsBannerLoadListener(
    private val listener: BannerAdListener,
    private val layoutParams: FrameLayout.LayoutParams,
    private val adapter: WeakReference<UnityAdsBannerAdapter>
) : LoadListener<BannerAd> {

    override fun onAdLoaded(ad: BannerAd?, e: UnityAdsError?) {
        ad?.let { bannerAdView ->
            IronLog.ADAPTER_CALLBACK.verbose()
            // The adapter is held weakly, so if it is already gone the banner is not stored, but
            // success is still reported.
            adapter.get()?.setBannerAdView(bannerAdView)
            listener.onAdLoadSuccess(bannerAdView.view, layoutParams)
        } ?: run {
            // 1000 is used when no error was reported
            val errCode = e?.code ?: 1000
            // A missing error or message becomes an empty string.
            val errMsg = e?.message.orEmpty()
            IronLog.ADAPTER_CALLBACK.error("Failed to load, errorCode = %s, errorMessage = %s".format(errCode, errMsg))
            // The error type is chosen from e even when e is null.
            listener.onAdLoadFailed(UnityAdsAdapter.getLoadErrorType(e), errCode, errMsg)
        }
    }
}
