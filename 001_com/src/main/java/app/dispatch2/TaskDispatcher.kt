/*
 * Runs one deferred action chosen by the int type, and each branch casts the untyped target and
 * argument to the classes it needs. Many branches only pass the two values to a static method.
 * Others do their work inline: they update player video info and decoder stats, add a watermark
 * layer, time a client request, raise thread priority, swap a render surface, fill a one-shot or
 * multi provider, refresh an access token, record which SDK classes are present, or complete a
 * task source. The class keeps no state of its own, and any locking is done on the objects passed
 * in. Branch 23 hands its work to scheduleFlush, which stores an app event and then flushes now or
 * later.
 */
package app.dispatch2

import ads_mobile_sdk.ew1
import ads_mobile_sdk.g43
import ads_mobile_sdk.qm1
import ads_mobile_sdk.tn3
import ads_mobile_sdk.wt0
import ads_mobile_sdk.xk2
import ads_mobile_sdk.xu0

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Process
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.activity.f0_2
import androidx.room.m0_2
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker

import app.ads.ConfigHolder
import app.ads.PendingFutureTask
import app.ads.WatermarkOverlay

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustThirdPartySharing
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.r2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.facebook.AccessToken
import com.facebook.appevents.i_2
import com.facebook.g0_2
import com.facebook.h0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.ironsource.adapters.applovin.banner.AppLovinBannerListener
import com.ironsource.adapters.facebook.interstitial.FacebookInterstitialAdapter
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener

import common.DeferredProvider
import common.ProviderSet
import crash.CrashReporter
import decoder.DecoderStats
import errors.CodedException
import events.IndexedEvent
import inject.Provider
import platform.DeviceInfo
import player.PlayerListener
import player.VideoInfoEvent
import threads.PriorityTask
import video.SurfaceTextureOwner

import java.util.Date
import java.util.concurrent.TimeUnit

// Runs one of several deferred actions, selected by type, on the given target and argument
class TaskDispatcher(val type: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val dispatcher = target as RendererEventDispatcher
                val apiLevel = DeviceInfo.apiLevel
                val player = dispatcher.listener.player
                // The video info is assigned to the player before the event goes out, so listeners
                // that read player.videoInfo see the new value.
                val videoInfo = argument as VideoInfo?
                player.videoInfo = videoInfo
                player.listeners.send(25, VideoInfoEvent(videoInfo))
            }

            1 -> {
                val dispatcher = target as RendererEventDispatcher
                val counters = argument as DecoderStats
                // The counters' monitor is taken and released at once, which waits for any thread
                // that holds it before the stats are sent.
                synchronized(counters) {}
                val listener = dispatcher.listener
                val apiLevel = DeviceInfo.apiLevel
                val analytics = listener.player.analytics
                // The event time is tied to the period the tracker is currently reading.
                val eventTime = analytics.eventTimeFor(analytics.periodTracker.readingPeriod)
                analytics.sendEvent(eventTime, 1020, IndexedEvent(eventTime, counters, 17))
            }

            2 -> AppLovinBannerListener.a(target as AppLovinBannerListener?, argument as com.applovin.sdk.AppLovinAd?)
            3 -> ComponentActivity.`_access$addObserverForBackInvoker`(target as ComponentActivity, argument as f0_2)
            4 -> {
                val command = target as Runnable
                val executor = argument as m0_2
                // The finally block makes executor.a() run even when the command throws, and the
                // exception still propagates.
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }

            5 -> TimeLimiter.a(target as TimeLimiter?, argument as StartStopToken?)
            6 -> ConstraintTracker.a(target as List<*>?, argument as ConstraintTracker<*>?)
            7 -> {
                val overlay = target as ew1
                val watermark = argument as String
                synchronized(overlay) {
                    // When the atomic flag d is set, no watermark is added, and the check and the
                    // add share the overlay's lock.
                    if (!overlay.d.get()) {
                        val container = overlay.c
                        // A missing container or context skips the watermark silently.
                        if (container != null) {
                            val context: Context? = container.getContext()
                            if (context != null) {
                                val view: View = FrameLayout(context)
                                // The watermark layer fills the container in both directions.
                                view.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                                WatermarkOverlay.addWatermark(context, view, watermark)
                                container.addView(view)
                            }
                        }
                    }
                }
            }

            8 -> {
                val request = argument as xk2?
                val task = target as g43
                val client = task.a
                val reason = client.c
                // The start time is taken before the call, so the duration on each path covers the
                // whole client round trip.
                val start = System.currentTimeMillis()
                try {
                    client.a(client.a(request!!))
                    val duration = System.currentTimeMillis() - start
                    (reason.a as qm1).a(3000, duration, null, null)

                    val resultTask = TaskCompletionSource<Boolean>()
                    resultTask.setResult(true)
                    resultTask.task
                } catch (e: tn3) {
                    val duration = System.currentTimeMillis() - start
                    reason.a(e.a, duration, e)
                    throw CodedException(2)
                } catch (e: Exception) {
                    reason.a(4010, System.currentTimeMillis() - start, e)
                    throw CodedException(2)
                }
                // task.f is set to the fixed prefix followed by request.a.r().
                task.f.set("2.945319811." + request!!.a.r())
            }

            9 -> {
                val runnable = argument as Runnable?
                val priority = target as Int?
                xu0.a(PriorityTask(priority, 13))
                // The priority is set on the thread running this branch and stays in effect after
                // the runnable returns.
                Process.setThreadPriority(priority!!)
                runnable!!.run()
            }

            10 -> {
                val future = argument as SettableFuture<*>?
                val worker = target as wt0
                val pending = PendingFutureTask(worker, future, 1, 0L, 1)
                worker.c.execute(pending)
            }

            11 -> {
                // Keep the previous texture and surface so they can be released after the swap
                val originalSurface = target as SurfaceTextureOwner

                // The old texture and surface are read before the fields are overwritten.
                val oldTexture = originalSurface.surfaceTexture
                val oldSurface = originalSurface.surface

                val newTexture = argument as SurfaceTexture?
                val newSurface = Surface(newTexture)

                // Both fields are replaced before any listener is told, so every listener sees the
                // new pair.
                originalSurface.surfaceTexture = newTexture
                originalSurface.surface = newSurface

                // Every player is switched to the new surface before the old objects are released.
                val iterator = originalSurface.listeners.iterator()
                while (iterator.hasNext()) {
                    val listener = iterator.next() as PlayerListener
                    listener.player.setVideoOutput(newSurface)
                }

                // The safe calls cover the first assignment, when there is no previous texture or
                // surface.
                oldTexture?.release()
                oldSurface?.release()
            }

            12 -> {
                val deferred = target as DeferredProvider
                val provider = argument as Provider?

                if (deferred.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared under the lock, and it is invoked after the
                // lock is released.
                val handler = synchronized(deferred) {
                    val pending = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    pending
                }
                handler.handle(provider)
            }

            13 -> {
                val set = target as ProviderSet
                val provider = argument as Provider?

                synchronized(set) {
                    // While values is null, providers are queued; after that, each provider is
                    // resolved at once with get() and the result is stored.
                    if (set.values == null) {
                        set.providers.add(provider)
                    } else {
                        set.values.add(provider!!.get())
                    }
                }
            }

            14 -> FacebookInterstitialAdapter.b(target as FacebookInterstitialAdapter?, argument as InterstitialAdListener?)

            15 -> {
                // The sharing object is passed first and the handler second in this call.
                val handler = target as ActivityHandler?
                ActivityHandler.U(argument as AdjustThirdPartySharing?, handler)
            }

            16 -> ActivityHandler.g(target as ActivityHandler?, argument as AdjustConfig?)

            17 -> AppLovinFullscreenActivity.e(target as AppLovinFullscreenActivity?, argument as Long?)
            18 -> AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity?, argument as r2_2?)
            19 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                target as com.applovin.impl.sdk.nativeAd.b_2?,
                argument as AppLovinNativeAdImpl?
            )
            20 -> ImageViewUtils.b(target as ImageView?, argument as Bitmap?)
            21 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener?, argument as com.applovin.sdk.AppLovinAd?)
            22 -> {
                // Each queued callback is first notified with the h0_2 paired with it.
                val set = target as ArrayList<Pair<*, *>>
                val result = argument as g0_2
                for (pair in set) {
                    val callback = pair.first as com.facebook.a0_2
                    callback.a(pair.second as h0_2)
                }
                // Each pending refresh result is then applied to the current access token.
                for (refreshResult in result.d) {
                    val token = refreshResult.b
                    val request = refreshResult.a
                    val atomicBoolean = refreshResult.c
                    var permissions = refreshResult.d
                    var dataAccessPermissions = refreshResult.e
                    var expiredPermissions = refreshResult.f
                    val shouldSkipRefreshObject = refreshResult.g
                    val shouldSkipRefresh = shouldSkipRefreshObject.d
                    val requestToken = request.a as String?
                    val dataAccessExpiration = request.e as Long?
                    val graphDomain = request.b as String?

                    try {
                        val tokenManager = com.facebook.g_2.f
                        // With no current token, there is nothing to update.
                        if (tokenManager.current().c == null) {
                            continue
                        }

                        val currentAccessToken = tokenManager.current().c
                        // This is a value comparison, so only a current token whose i differs
                        // skips the refresh.
                        if (currentAccessToken?.i != token.i) {
                            continue
                        }

                        // The refresh is skipped when there are no new permissions, no new token
                        // string and no expiry.
                        if (!atomicBoolean.get() && requestToken == null && request.c == 0) {
                            continue
                        }

                        var expiresAt = token.a
                        // Example: request.c = 100 sets the expiry to Date(100000); if c is 0 and
                        // request.d = 3600, the expiry is now plus 3600000 ms; otherwise the
                        // token's expiry is kept.
                        if (request.c != 0) {
                            expiresAt = Date(request.c * 1000L)
                        } else if (request.d != 0) {
                            expiresAt = Date(System.currentTimeMillis() + (request.d * 1000L))
                        }

                        val newToken2 = token.e
                        // A null request token keeps the existing token string.
                        val actualNewToken = requestToken ?: newToken2

                        val isNewPerms = atomicBoolean.get()
                        // Without new permissions, all three permission sets are taken from the
                        // existing token.
                        if (!isNewPerms) {
                            permissions = token.b_4
                            dataAccessPermissions = token.c
                            expiredPermissions = token.d
                        }

                        // A null graphDomain falls back to token.k.
                        val newApplicationId = graphDomain ?: token.k
                        val newLastRefresh = Date()
                        // The data access expiration arrives in seconds and is converted to
                        // milliseconds for Date.
                        val nextDataRefresh =
                            if (dataAccessExpiration != null) Date(dataAccessExpiration * 1000L) else token.j

                        val result = AccessToken(
                            actualNewToken,
                            token.h,
                            token.i,
                            permissions,
                            dataAccessPermissions,
                            expiredPermissions,
                            token.f,
                            expiresAt,
                            newLastRefresh,
                            nextDataRefresh,
                            newApplicationId
                        )

                        // The rebuilt token replaces the current one through d(result, true).
                        tokenManager.current().d(result, true)
                    } finally {
                        shouldSkipRefresh.set(false)
                    }
                }
            }
            23 -> scheduleFlush()
            24 -> {
                val appId = target as com.facebook.appevents.b_2?
                val state = argument as com.facebook.appevents.x_2?
                if (!CrashReporter.isCrashing(i_2::class.java)) {
                    try {
                        com.facebook.appevents.j.u(appId, state)
                    } catch (e: Throwable) {
                        CrashReporter.handle(i_2::class.java, e)
                    }
                }
            }
            25 -> {
                val ctx = target as Context
                val logger = argument as com.facebook.appevents.o_2?
                val bundle = Bundle()

                // Record which SDK kits are on the classpath
                val kits = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )

                // The loop walks indexes 0 to 10, one for each entry in the two parallel arrays.
                var index = 0
                var bitmask = 0
                while (true) {
                    val next = index + 1
                    val className = kits[index]
                    val key = kitNames[index]

                    try {
                        Class.forName(className)
                        // Each class that is found sets its bundle key to 1 and sets the bit at
                        // its index; for example, finding only the first and third classes gives a
                        // bitmask of 1 or 4 = 5.
                        bundle.putInt(key, 1)
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                    }

                    // After index 10, the loop compares the bitmask and stops.
                    if (next > 10) {
                        val preferences = ctx.getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        // The event is logged only when the bitmask differs from the stored one,
                        // so later runs with the same classes log nothing; if no class is found
                        // and nothing is stored, both are 0 and nothing is logged.
                        if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                            preferences.edit().putInt("kitsBitmask", bitmask).apply()
                            // logger must be non-null here, or the !! throws.
                            logger!!.h(bundle, "fb_sdk_initialize")
                        }

                        break
                    }
                    index = next
                }
            }

            26 -> {
                val loginLogger = target as com.facebook.login.t_2?
                val bundle = argument as Bundle?
                if (!CrashReporter.isCrashing(com.facebook.login.t_2::class.java)) {
                    try {
                        loginLogger!!.b.D(bundle!!, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashReporter.handle(com.facebook.login.t_2::class.java, e)
                    }
                }
            }
            27 -> (target as com.google.firebase.messaging.i_2).a(argument as Intent?)
            28 -> {
                val source = argument as TaskCompletionSource<Any?>?
                val shared = FirebaseMessaging.l
                val messaging = target as FirebaseMessaging
                try {
                    // The task source always ends with either the value of messaging.a() or the
                    // exception it threw.
                    source!!.setResult(messaging.a())
                } catch (e: Exception) {
                    source!!.setException(e)
                }
            }
            else -> {
                val source = argument as TaskCompletionSource<Any?>?
                val fetcher = target as com.google.firebase.messaging.l_2?
                try {
                    source!!.setResult(fetcher!!.a())
                } catch (e: Exception) {
                    source!!.setException(e)
                }
            }
        }
    }

    // Stores the event, then flushes at the threshold or schedules a delayed flush
    private fun scheduleFlush() {
        val appId = target as com.facebook.appevents.b_2?
        val event = argument as com.facebook.appevents.f_2?
        if (CrashReporter.isCrashing(i_2::class.java)) return
        try {
            val accessTokenAppId = appId!!
            val store = i_2.a
            // The event is added under the store's lock, and a null result from g drops the event.
            synchronized(store) {
                val restrictive = store.g(accessTokenAppId)
                if (restrictive != null) {
                    restrictive.a(event)
                }
            }
            val mode = com.facebook.appevents.o_2.c
            val flushBehavior = ConfigHolder.getSessionState()
            // Unless the behavior is EXPLICIT_ONLY, more than 100 stored events flush right away;
            // for example, 101 flushes and 100 schedules.
            if (flushBehavior != com.facebook.appevents.l_2.EXPLICIT_ONLY &&
                i_2.a.e() > 100
            ) {
                i_2.d(com.facebook.appevents.t_2.EVENT_THRESHOLD)
            } else if (i_2.c == null) {
                i_2.c =
                    i_2.b_4.schedule(
                        i_2.d,
                        15L,
                        TimeUnit.SECONDS
                    )
            }
        } catch (e: Throwable) {
            // Any throwable is reported to CrashReporter and is not rethrown.
            CrashReporter.handle(i_2::class.java, e)
        }
    }
}
