/*
 * Runs a Facebook rewarded video through the LevelPlay rewarded adapter contract. Load, show and
 * destroy requests are checked on the calling thread and then posted to the main looper, where the
 * companion functions create, show or release the RewardedVideoAd held in rewardedAd. Availability
 * is a plain flag that every call in this class sets to false (on load, destroy and show), so it
 * becomes true only through the internal setRewardedAdAvailability. Bidding data collection is
 * delegated to the network adapter.
 */
package com.ironsource.adapters.facebook.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.facebook.ads.RewardData
import com.facebook.ads.RewardedVideoAd
import com.ironsource.adapters.facebook.FacebookAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.model.NetworkSettings
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseRewardedVideo
import java.lang.ref.WeakReference
import logformat.LogFormatter

class FacebookRewardedAdapter(networkSettings: NetworkSettings) :
    LevelPlayBaseRewardedVideo<FacebookAdapter?>(networkSettings) {
    /**
     * Gates showAd before any main-thread work is posted, so a false value fails the show at once
     * with code 1001.
     */
    private var isAdAvailableFlag = false

    private val mainHandler = Handler(Looper.getMainLooper())

    private var rewardedAd: RewardedVideoAd? = null

    private var rewardedAdListener: FacebookRewardedListener? = null

    override fun collectBiddingData(
        data: AdData?, context: Context,
        biddingDataCallback: BiddingDataCallback
    ) {
        IronLog.ADAPTER_API.verbose()
        val adapter = getNetworkAdapter()
        if (adapter == null) {
            val errorMessage = "Network adapter is null"
            IronLog.INTERNAL.error(errorMessage)
            biddingDataCallback.onFailure(errorMessage)
            return
        }
        adapter.collectBiddingData(context, biddingDataCallback)
    }

    override fun destroyAd(adData: AdData) {
        IronLog.ADAPTER_API.verbose()
        setRewardedAdAvailability(false)
        // The flag is cleared immediately so showAd rejects new requests, while the Facebook
        // object itself is released later on the main thread.
        mainHandler.post { runDestroyAd(this) }
    }

    override fun isAdAvailable(adData: AdData): Boolean {
        return isAdAvailableFlag
    }

    internal fun setRewardedAdAvailability(isAdAvailableFlag: Boolean) {
        this.isAdAvailableFlag = isAdAvailableFlag
    }

    override fun loadAd(
        adData: AdData,
        context: Context,
        listener: RewardedVideoAdListener
    ) {
        val placementIdString = "placementId"
        val placementId = adData.getString(placementIdString)
        LogFormatter.logFormatted(
            arrayOf<Any?>(placementId ?: ""), 1, "placementId = %s", IronLog.ADAPTER_API
        )
        // A null or empty placement id fails synchronously with code 1002 and posts nothing, so
        // any existing ad is left untouched.
        if (!placementId.isNullOrEmpty()) {
            val serverData = adData.getServerData()
            val dynamicUserId = getDynamicUserId()
            val applicationContext = context.applicationContext
            // Cleared before loading so the previous ad cannot be shown while the new one loads.
            setRewardedAdAvailability(false)

            // Server data, user id and application context are read before posting, so the posted
            // load uses the values from call time.
            mainHandler.post {
                runLoadAd(
                    this, applicationContext, placementId, listener,
                    serverData, dynamicUserId
                )
            }
        } else {
            val errorMessage = String.format("Missing params - %s", placementIdString)
            IronLog.INTERNAL.error(errorMessage)
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1002, errorMessage
            )
        }
    }

    override fun showAd(
        adData: AdData, activity: Activity,
        listener: RewardedVideoAdListener
    ) {
        IronLog.ADAPTER_API.verbose()
        // First check only; runShowAd checks the Facebook ad state again on the main thread.
        if (!isAdAvailable(adData)) {
            val errorMessage = "ad is not available"
            IronLog.INTERNAL.error(errorMessage)
            listener.onAdShowFailed(
                1001, errorMessage
            )
            return
        }

        mainHandler.post { runShowAd(this, listener) }
    }

    companion object {
        @JvmStatic
        private fun runLoadAd(
            adapter: FacebookRewardedAdapter, context: Context, placementId: String?,
            listener: RewardedVideoAdListener, serverData: String?, dynamicUserId: String?
        ) {
            try {
                val rewardedAd = adapter.rewardedAd
                // Any earlier ad is destroyed before being replaced, so this adapter holds at most
                // one RewardedVideoAd.
                rewardedAd?.destroy()

                val rewardedVideoAd = RewardedVideoAd(context, placementId)

                // The listener holds the adapter weakly and is stored so runShowAd can mark a show
                // attempt on it.
                val facebookRewardedListener =
                    FacebookRewardedListener(listener, WeakReference(adapter))
                adapter.rewardedAdListener = facebookRewardedListener

                val loadConfigBuilder = rewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(facebookRewardedListener)

                // A non-empty serverData is passed as a bid payload; otherwise the load goes out
                // without one.
                if (!serverData.isNullOrEmpty()) {
                    loadConfigBuilder.withBid(serverData)
                }

                // Only a non-empty dynamic user id is attached as reward data.
                if (!dynamicUserId.isNullOrEmpty()) {
                    loadConfigBuilder.withRewardData(RewardData(dynamicUserId, ""))
                }

                // Stored before loadAd, so even if loading throws, the next runLoadAd or
                // runDestroyAd still finds and destroys it.
                adapter.rewardedAd = rewardedVideoAd
                rewardedVideoAd.loadAd(loadConfigBuilder.build())
            } catch (e: Exception) {
                val errorMessage = String.format("load failed with an exception = %s", e.message)
                IronLog.INTERNAL.error(errorMessage)
                listener.onAdLoadFailed(
                    AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1000, errorMessage
                )
            }
        }

        @JvmStatic
        private fun runDestroyAd(adapter: FacebookRewardedAdapter) {
            // With no ad held, this only clears the listener reference.
            adapter.rewardedAd?.destroy()
            adapter.rewardedAd = null
            adapter.rewardedAdListener = null
        }

        @JvmStatic
        private fun runShowAd(adapter: FacebookRewardedAdapter, listener: RewardedVideoAdListener) {
            try {
                val rewardedAd = adapter.rewardedAd
                // The flag can be out of date by the time this runs; for example, if the flag is
                // true but the ad has been invalidated, the show fails with code 1001.
                if (rewardedAd != null && rewardedAd.isAdLoaded && !rewardedAd.isAdInvalidated) {
                    // Cleared before show so that a second showAd for the same ad fails at the
                    // flag check.
                    adapter.setRewardedAdAvailability(false)
                    adapter.rewardedAdListener?.setShowAttempted(true)
                    rewardedAd.show()
                } else {
                    val errorMessage = "ad is not available"
                    IronLog.INTERNAL.error(errorMessage)
                    listener.onAdShowFailed(1001, errorMessage)
                }
            } catch (e: Exception) {
                // Exceptions during show are reported with code 1000, which sets them apart from
                // the 1001 not-available case.
                val errorMessage = String.format("show failed with an exception = %s", e.message)
                IronLog.INTERNAL.error(errorMessage)
                listener.onAdShowFailed(1000, errorMessage)
            }
        }
    }
}
