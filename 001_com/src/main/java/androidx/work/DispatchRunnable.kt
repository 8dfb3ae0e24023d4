/*
 * Packs one of several fixed calls into a Runnable, with five untyped values that become that
 * call's arguments. In run(), the kind value picks the call and each stored value is cast to the
 * parameter type that branch expects, so callers must store values in the right order and types or
 * run() throws ClassCastException. Kinds 0 to 8 delegate to static methods, and every other kind
 * except 9 goes to a fallback. Kind 9 does its work inline: it fetches a JSON document over HTTP,
 * writes one field into a shared holder and wakes a thread waiting on a lock's condition.
 */
package androidx.work

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.lifecycle.e0_2
import androidx.lifecycle.o_2

import com.applovin.impl.b9_2
import com.applovin.impl.c3_2
import com.applovin.impl.f1_2
import com.applovin.impl.g3_2
import com.applovin.impl.l6_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.r2_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinAd
import com.facebook.ads.NativeAdLayout
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ironsource.adapters.facebook.interstitial.FacebookInterstitialAdapter
import com.ironsource.adapters.facebook.nativead.FacebookNativeAdViewBinder
import com.ironsource.l5_2
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.qe_2
import com.ironsource.wb_2.a
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.vungle.ads.internal.ui.view.n_2
import com.vungle.ads.internal.ui.x_2

import error.BootResponseHandler
import app.dispatch3.CharsetHolder
import dispatch.Action
import io.ReaderUtils
import prefs.CollectionUtils

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.internal.f0_2

import org.json.JSONObject

/**
 * The five values are stored as nullable Any and nothing is checked on construction, so a wrong
 * kind or argument order only fails once run() executes.
 */
public class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Runnable {

    // Takes the value stored in [second] as its third argument.
    constructor(
        first: Any?,
        third: Any?,
        second: String?,
        fourth: Any?,
        fifth: Any?,
        kind: Int,
    ) : this(first, second, third, fourth, fifth, kind)

    // Runs the call selected by [kind].
    override fun run() {
        // Any kind outside 0 to 9, negative values included, falls through to the x_2.a call.
        when (kind) {
            // The cast to Action<BootResponseHandler> cannot check its type argument at runtime,
            // so a mismatched Action passes here and only fails inside the called code.
            0 -> OperationKt.b(
                first as Tracer?,
                second as String?,
                third as Action<BootResponseHandler>,
                fourth as e0_2,
                fifth as BootResponseHandler?
            )

            // Context is read from third and String from second, matching the swap done by the
            // secondary constructor: building with (adapter, context, id, ...) stores id in second
            // and context in third.
            1 -> FacebookInterstitialAdapter.a(
                first as FacebookInterstitialAdapter,
                third as Context?,
                second as String?,
                fourth as InterstitialAdListener?,
                fifth as String?
            )

            2 -> f1_2.a(
                first as f1_2,
                second as View,
                third as FrameLayout,
                fourth as ViewTreeObserver,
                fifth as b9_2
            )

            3 -> l6_2.e(
                first as l6_2,
                second as String?,
                third as c3_2,
                fourth as Activity?,
                fifth as MaxAdFormat?
            )

            // Both maps and the Activity are cast to non-null types, so a null stored in any of
            // them makes run() throw before the call is made.
            4 -> MediationServiceImpl.c(
                first as MediationServiceImpl,
                second as g3_2,
                third as MutableMap<*, *>,
                fourth as MutableMap<*, *>,
                fifth as Activity
            )

            5 -> r2_2.f(
                first as r2_2,
                second as o_2?,
                third as AppLovinAd?,
                fourth as ViewGroup?,
                fifth as Activity?
            )

            6 -> EventServiceImpl.b(
                first as EventServiceImpl,
                second as String?,
                third as MutableMap<*, *>,
                fourth as MutableMap<*, *>,
                fifth as MutableMap<*, *>
            )

            7 -> FacebookNativeAdViewBinder.a(
                first as Context?,
                second as FacebookNativeAdViewBinder,
                third as NativeAdLayout,
                fourth as View?,
                fifth as ArrayList<View?>?
            )

            8 -> a.c(
                first as LevelPlayInitRequest,
                second as qe_2,
                third as Context?,
                fourth as l5_2,
                fifth as LevelPlayInitListener
            )

            // Fetches the key document, stores the entry for the key id in the result
            // and signals the waiting thread.
            9 -> {
                // Expects the URL, the JSON key, the holder for the result, the lock and the
                // condition to signal, in that order.
                val url = first as URL
                val key = second as String
                val r = third as f0_2
                val lock = fourth as ReentrantLock
                val condition = fifth as Condition
                // The connection is wrapped by Firebase Performance instrumentation, and the cast
                // to HttpURLConnection assumes an http or https URL.
                val con = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                try {
                    // The body is decoded with the charset held by CharsetHolder through an
                    // 8192-character buffer and read whole into one string.
                    val br = BufferedReader(InputStreamReader(con.inputStream, CharsetHolder.defaultCharset), 8192)
                    val text = ReaderUtils.readText(br)
                    con.inputStream.close()
                    // optString does not throw when the key is absent, but malformed JSON does; in
                    // that case control jumps to the catch and r.a keeps its previous value.
                    r.a = JSONObject(text).optString(key)
                } catch (e: Exception) {
                    // Failures are only logged at debug level, tagged with the CollectionUtils
                    // class name, and nothing is rethrown to the waiting thread.
                    Log.d(
                        CollectionUtils::class.java.name,
                        if (e.message != null) e.message else "Error getting public key"
                    )
                } finally {
                    // This block runs on success and on failure, so the connection is released and
                    // the waiter is woken even when the fetch or the parse fails.
                    con.disconnect()
                    // Condition.signal must be called while holding its lock or it throws
                    // IllegalMonitorStateException, and it wakes only one waiting thread.
                    lock.lock()
                    try {
                        condition.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }

            else -> x_2.a(
                first as n_2,
                second as String?,
                third as x_2,
                fourth as WebView,
                fifth as Uri
            )
        }
    }
}
