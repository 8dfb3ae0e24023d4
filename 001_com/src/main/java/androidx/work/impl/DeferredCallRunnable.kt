/*
 * Runs one deferred call, chosen by the integer code fixed at construction: run switches on it,
 * casts the four untyped slots to that branch's argument types and passes them on. The slots are
 * read-only, so every run casts the same four references and repeats the same call. If a code and
 * its stored argument types do not match, a ClassCastException is thrown only when run executes,
 * not at construction. Most branches forward straight to one static helper. Branches 1, 18, 19, 24
 * and 28 have their own logic: predicting and recording an event label, handing an event to a
 * transport backend, deciding how a splash image is handled before a launch, writing values to a
 * store, and working out a notification permission status.
 */
package androidx.work.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import androidx.work.Configuration
import androidx.work.impl.model.WorkGenerationalId

import b7.h_2

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.g1_2
import com.applovin.impl.h2_2
import com.applovin.impl.i2_2
import com.applovin.impl.i_2
import com.applovin.impl.j
import com.applovin.impl.m0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.r2_2
import com.applovin.impl.s1_2
import com.applovin.impl.sdk.l_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.x2
import com.applovin.sdk.AppLovinAd
import com.facebook.appevents.p_2
import com.facebook.internal.b0_2
import com.facebook.internal.u0_2
import com.facebook.w_2
import com.google.android.ump.FormError
import com.ironsource.Fe
import com.ironsource.Ja
import com.ironsource.S2
import com.ironsource.V0
import com.ironsource.ad_2
import com.ironsource.adapters.fyber.interstitial.FyberInterstitialAdapter
import com.ironsource.adapters.fyber.rewarded.FyberRewardedAdapter
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.cb
import com.ironsource.m3_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.uh
import com.ironsource.ze_2
import com.lorbeza.framework.solvivo.SolviVoManager
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.urbanairship.q_2
import com.vungle.ads.internal.t2_2

import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

import p2.c1_2
import p2.v0_2

import y6.c_2

// Runs one of several deferred calls; [a] selects which one and the other fields carry its arguments.
class DeferredCallRunnable(
    @JvmField val b_4: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val a: Int
) : Runnable {

    /**
     * Puts its arguments into the slot layout that branch 24 reads: entries go to b_4, source to
     * c, id to d and attributes to e, with the code fixed at 24, so callers need not know that
     * layout.
     */
    constructor(source: oe.c_2, id: String, attributes: Map<*, *>, entries: List<*>) :
        this(entries, source, id, attributes, 24)

    override fun run() {
        // Codes 0 through 28 each have a branch; any other value, negative ones included, falls to
        // the else branch. Almost every cast is to a non-null type, so a null in a slot that a
        // branch reads throws; the only nullable casts are the splash strategy in branch 19 and
        // the reference in branch 24.
        when (a) {
            // The list cast is unchecked, so a list with the wrong element type is not caught
            // here; it fails only where Schedulers.b uses its elements.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                Schedulers.b(
                    b_4 as List<Scheduler>,
                    c as WorkGenerationalId,
                    d as Configuration,
                    e as WorkDatabase
                )
            }

            1 -> {
                val eventsParams = b_4 as JSONObject
                val value = c as String
                val modelHelper = d as h_2
                val fileName = e as String
                // If h7.a_2.b returns true for h_2's class, the whole branch is skipped and
                // nothing is computed or recorded.
                if (h7.a_2.b(h_2::class.java)) return
                // Ordinary exceptions from the prediction steps are dropped without a trace, and
                // any other throwable is passed to h7.a_2.a with h_2's class, so a failure does
                // not leave this branch unless that reporter itself throws.
                try {
                    // The lowercased package name is used twice: once to build the dense input
                    // from the event parameters, and once to build the data input together with
                    // the model's language value.
                    val appPackageName =
                        u0_2.l(w_2.a()).lowercase(Locale.getDefault())
                    val dense = b7.a_2.c(appPackageName, eventsParams)
                    val language = modelHelper.d
                    val data = b7.a_2.e(value, language, appPackageName)
                    // If the dense input is null, the branch ends without predicting or recording
                    // anything.
                    if (dense != null) {
                        val mtml = y6.e_2.a
                        val prediction = y6.e_2.f(
                            c_2.MTML_APP_EVENT_PREDICTION,
                            arrayOf(dense),
                            arrayOf(data)
                        )
                        // Only the first element of the prediction is used. It goes to b7.b_2.a
                        // with the file name before the label check, so a label of "other" is
                        // still recorded but never reaches b7.a_2.j.
                        if (prediction != null) {
                            val query = prediction[0]
                            b7.b_2.a(fileName, query)
                            if (query != "other") {
                                val instance = h_2.e
                                b7.a_2.j(query, value, dense)
                            }
                        }
                    }
                } catch (ignored: Exception) {
                } catch (t: Throwable) {
                    h7.a_2.a(h_2::class.java, t)
                }
            }

            // Codes 2 and 3 both call g1_2 with an activity and a URI. They differ only in the
            // type of the second argument, a native ad or an ad view object, and in which static
            // method they call.
            2 -> {
                g1_2.c(
                    b_4 as g1_2,
                    c as AppLovinNativeAdImpl,
                    d as Activity,
                    e as Uri
                )
            }

            3 -> {
                g1_2.d(
                    b_4 as g1_2,
                    c as com.applovin.impl.adview.a_2,
                    d as Activity,
                    e as Uri
                )
            }

            4 -> {
                val target = b_4 as i2_2
                val name = c as String
                val device = d as h2_2
                val payload = e as JSONObject
                i2_2.a(target, name, device, payload)
            }

            5 -> {
                j.a(
                    b_4 as j,
                    c as j.b_2,
                    d as String,
                    e as String
                )
            }

            // Codes 6 and 7 both call MaxFullscreenAdImpl helpers. Code 7 forwards its two strings
            // in slot order, message from c and then code from d, ahead of the activity.
            6 -> {
                val ad = b_4 as MaxFullscreenAdImpl
                val activity = c as Activity
                val context = d as Context
                val listener = e as i_2
                MaxFullscreenAdImpl.r(ad, activity, context, listener)
            }

            7 -> {
                val from = b_4 as MaxFullscreenAdImpl
                val errorMessage = c as String
                val errorCode = d as String
                val activity = e as Activity
                MaxFullscreenAdImpl.m(from, errorMessage, errorCode, activity)
            }

            8 -> {
                // The argument order differs from the slot order here: d and e are passed first,
                // then the form from b_4 and the error from c.
                val form = b_4 as com.applovin.impl.privacy.cmp.a_2
                val error = c as FormError
                com.applovin.impl.privacy.cmp.a_2.f(
                    d as m0_2,
                    e as com.applovin.impl.privacy.cmp.a_2.a_3,
                    form,
                    error
                )
            }

            // r2_2.c takes the view last even though it is stored in slot c, so the arguments are
            // reordered when forwarded.
            9 -> {
                val ad = b_4 as r2_2
                val view = c as ViewGroup
                val activity = d as Activity
                val observer = e as AppLovinFullscreenAdViewObserver
                r2_2.c(ad, activity, observer, view)
            }

            10 -> {
                val adapterImpl = b_4 as s1_2
                val name = c as String
                val callbackName = d as String
                val throwable = e as Throwable
                s1_2.e(adapterImpl, name, callbackName, throwable)
            }

            11 -> {
                com.applovin.impl.sdk.d_2.b(
                    b_4 as com.applovin.impl.sdk.d_2,
                    c as File,
                    d as com.applovin.impl.sdk.d_2.c_2,
                    e as com.applovin.impl.sdk.d_2.a_2
                )
            }

            // The string in b_4 is passed first and the sdk object from c second, ahead of the
            // view and the URI.
            12 -> {
                val view = d as ImageView
                val uri = e as Uri
                val sdk = c as l_2
                ImageViewUtils.c(b_4 as String, sdk, view, uri)
            }

            13 -> {
                val listener = b_4 as AppLovinAdViewEventListener
                val ad = c as AppLovinAd
                val adView = d as AppLovinAdView
                val errorCode = e as AppLovinAdViewDisplayErrorCode
                x2.q(listener, ad, adView, errorCode)
            }

            14 -> {
                val listener = e as Fe.b
                Fe.g(b_4 as Fe, c as Context, d as ze_2, listener)
            }

            15 -> {
                val deviceData = d as m3_2
                // The non-nullable cast of e to Long throws if e is null, before Ja.c runs.
                Ja.c(b_4 as Ja, c as S2, deviceData, e as Long)
            }

            16 -> {
                val reward = c as LevelPlayReward
                cb.m(b_4 as ad_2, reward, d as String, e as V0.a_2)
            }

            // The manager comes from b_4 and the three strings are forwarded in slot order c, d,
            // e.
            17 -> {
                SolviVoManager.callOnPurchaseSuccess(
                    b_4 as SolviVoManager,
                    c as String,
                    d as String,
                    e as String
                )
            }

            18 -> {
                val task = c as y7.j
                // The transport name from the task selects a backend through se.c, and whether
                // that lookup finds one decides between the two outcomes below.
                val transportName = task.a
                val dispatchCb = d as v7.g_2
                val event = e as y7.i_2
                val se = b_4 as d8.a_2
                val logger = d8.a_2.f
                try {
                    val backend = se.c.a(transportName)
                    // An unregistered name does not throw. It is logged as a warning and reported
                    // to the callback as an IllegalArgumentException, so callers learn of it only
                    // through dispatchCb.
                    if (backend == null) {
                        val message = "Transport backend '$transportName' is not registered"
                        logger.warning(message)
                        dispatchCb.e(IllegalArgumentException(message))
                    } else {
                        // The backend transforms the event first. A section built from the store,
                        // the task and the transformed event is then run through guard.h, and the
                        // callback gets null for success only after that returns.
                        val finalEvent = (backend as w7.b_2).a(event)
                        val guard = se.e
                        val section = ag.b_2(se, task, finalEvent, 9)
                        (guard as f8.i_2).h(section)
                        dispatchCb.e(null)
                    }
                } catch (ex: Exception) {
                    // Any exception inside the try is logged with its message and passed to
                    // dispatchCb.e, including one thrown by the success callback itself.
                    logger.warning("Error scheduling event " + ex.message)
                    dispatchCb.e(ex)
                }
            }

            19 -> {
                val launcher = b_4 as dd.i_2
                // The session must already exist; if it is null, an IllegalStateException is
                // thrown before the other slots are read.
                val session = launcher.f
                    ?: throw IllegalStateException("mSession is null in launchWhenSessionEstablished")
                val request = c as c2.c_2
                val splashStrategy = d as ed.c_2?
                val callback = e as b0_2

                // With no splash strategy, the launch goes straight to launcher.b. With one, the
                // launch is wrapped in pendingTask so it can run at once or be handed to a
                // transfer task.
                if (splashStrategy != null) {
                    val pendingTask = uh(launcher, request, callback, 24)
                    val strategy = splashStrategy as ed.a_2
                    // A transfer is tried only when strategy.i is true and strategy.f is non-null;
                    // in every other case pendingTask runs at once.
                    if (strategy.i && strategy.f != null) {
                        // TextUtils.isEmpty is true for both null and empty text, so a missing
                        // authority in strategy.d logs a warning and the launch goes ahead without
                        // the image.
                        if (TextUtils.isEmpty(strategy.d)) {
                            Log.w(
                                "SplashScreenStrategy",
                                "FileProvider authority not specified, can't transfer splash image."
                            )
                            pendingTask.run()
                        } else {
                            // The transfer task is built from the strategy's values and the
                            // established session, then stored on the strategy. pendingTask is not
                            // run here; it is passed into the section that the task holds.
                            val transferTask = oe.c_2(
                                strategy.a,
                                strategy.f,
                                strategy.d,
                                session,
                                strategy.h
                            )
                            strategy.g = transferTask
                            // The completion section is set before execute is called, so it is in
                            // place before the task starts.
                            transferTask.g = ag.b_2(strategy, request, pendingTask, 10)
                            (transferTask.h as ed.b_2).execute()
                        }
                    } else {
                        pendingTask.run()
                    }
                } else {
                    launcher.b(request, callback)
                }
            }

            // Takes the context and a second value from the launcher and passes them, with the
            // request and the callback, to strategy.a.
            20 -> {
                val launcher = b_4 as dd.i_2
                val context = launcher.a
                val strategy = c as p_2
                val request = d as c2.c_2
                val callback = e as b0_2
                strategy.a(
                    context,
                    request,
                    launcher.b,
                    callback
                )
            }

            // Codes 21 and 22 share one shape: the listener first, then the adapter, then two
            // strings in slot order.
            21 -> {
                FyberInterstitialAdapter.b(
                    b_4 as InterstitialAdListener,
                    c as FyberInterstitialAdapter,
                    d as String,
                    e as String
                )
            }

            22 -> {
                FyberRewardedAdapter.c(
                    b_4 as RewardedVideoAdListener,
                    c as FyberRewardedAdapter,
                    d as String,
                    e as String
                )
            }

            23 -> {
                // The listener is stored in slot d but passed third, after the adapter and the
                // JSON object, with the string last.
                val nativeAdSmashListener = d as NativeAdSmashListener
                IronSourceNativeAdAdapter.a(
                    b_4 as IronSourceNativeAdAdapter,
                    c as JSONObject,
                    nativeAdSmashListener,
                    e as String
                )
            }

            24 -> {
                val source = c as oe.c_2
                // Only the reference's current value is read, not its mark. When it is non-null,
                // it is written under the id through store.j.
                val reference = (source.h as AtomicMarkableReference<*>).reference as String?
                val id = d as String
                val store = source.c as ke.h_2
                if (reference != null) {
                    store.j(id, (source.h as AtomicMarkableReference<*>).reference as String)
                }
                @Suppress("UNCHECKED_CAST")
                val attributes = e as Map<String, String>
                // Each of the three writes is skipped when its input is empty, so an empty
                // attribute map or entry list leaves that part of the store unchanged. Attributes
                // are passed with false as the third argument.
                if (attributes.isNotEmpty()) {
                    store.h(id, attributes, false)
                }
                // The element type is whatever the store expects.
                @Suppress("UNCHECKED_CAST")
                val entries = b_4 as List<Nothing>
                if (entries.isNotEmpty()) {
                    store.i(id, entries)
                }
            }

            25 -> {
                val id = d as String
                // The result is cast to a non-null type when passed, so a null result throws
                // before t2_2.a runs.
                val result = e
                t2_2.a(b_4 as t2_2, c as Context, id, result as en.g_2)
            }

            // Codes 26 and 27 call the same static name a with different signatures. This one
            // passes a file, a loader, a downloader and a listener.
            26 -> {
                val downloader = d as com.vungle.ads.internal.downloader.l_2
                val listener = e as com.vungle.ads.internal.load.i_2
                com.vungle.ads.internal.load.c_2.a(
                    b_4 as File,
                    c as com.vungle.ads.internal.load.c_2,
                    downloader,
                    listener
                )
            }

            // This form passes the downloader and the listener first, then the loader and the
            // request, which is the reverse of how code 26 places them.
            27 -> {
                val loader = d as com.vungle.ads.internal.load.c_2
                val request = e as com.vungle.ads.internal.downloader.c_2
                com.vungle.ads.internal.load.c_2.a(
                    b_4 as com.vungle.ads.internal.downloader.l_2,
                    c as com.vungle.ads.internal.load.i_2,
                    loader,
                    request
                )
            }

            28 -> {
                val manager = b_4 as qk.h_2
                val delegate = c as rk.d_2
                val permission = d as qk.a_2
                val callback = e as q_2
                val config = delegate.d
                val status: qk.c_2
                // If v0_2.a accepts the value read from config.c, the status is GRANTED and no
                // other checks are made.
                if (v0_2.a((config.c as c1_2).b)) {
                    status = qk.c_2.GRANTED
                } else {
                    // The value passed in is 1 below Android 13 (TIRAMISU), 2 on Android 13 or
                    // later with config.b_4 below 33, and 3 when both are at least 33. For
                    // example, SDK 34 with config.b_4 of 31 gives 2.
                    val mode = b.c_2.z(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) (if (config.b_4 >= 33) 3 else 2) else 1
                    )
                    // The status is NOT_DETERMINED only when the mode is 1 or 2 and the stored
                    // prompted flag is false, with a missing flag counting as false; any other
                    // mode, or a set flag, gives DENIED.
                    status = if ((mode == 1 || mode == 2) &&
                        !delegate.b.b("NotificationsPermissionDelegate.prompted", false)
                    ) {
                        qk.c_2.NOT_DETERMINED
                    } else {
                        qk.c_2.DENIED
                    }
                }
                // The order is fixed: log, record the status with the manager, notify the
                // callback, then remove this delegate from manager.h while holding that
                // collection's own lock.
                com.urbanairship.n_2.b("Check permission %s status result: %s", permission, status)
                manager.e(permission, status)
                callback.b(status)
                // The removal runs only after the callback returns, so if the callback throws, the
                // delegate stays in manager.h.
                synchronized(manager.h) { manager.h.remove(delegate) }
            }

            else -> {
                // The binder from d is passed third, after the native ad and its data, with the ad
                // info last.
                val binder = d as AdapterNativeAdViewBinder
                LevelPlayNativeAd.b(
                    b_4 as LevelPlayNativeAd,
                    c as AdapterNativeAdData,
                    binder,
                    e as AdInfo
                )
            }
        }
    }
}
