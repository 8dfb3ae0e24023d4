package app.tasks2

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Trace
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import androidx.work.e_2
import callbacks.RedirectEvent
import kotlin.text.Charsets as CharsetHolder
import app.checkout.AppLogger
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.models.ConfigModel
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.j
import com.facebook.internal.u0_2
import com.google.firebase.messaging.MultiRoleComponent
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.tapjoy.TJCorePlacement
import com.tapjoy.TJCurrency
import com.tapjoy.TJError
import com.tapjoy.TJGetCurrencyBalanceListener
import com.tapjoy.TJOfferwallDiscoverView
import com.tapjoy.TJPlacement
import com.tapjoy.TJSetUserIDListener
import com.tapjoy.TJTaskHandler
import com.tapjoy.TapjoyPluginAPI
import com.tapjoy.c0_2
import com.tapjoy.internal.f2_2
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.w2_2
import com.vungle.ads.internal.load.k_2
import com.vungle.ads.internal.load.l_2
import com.vungle.ads.internal.network.w_2
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.c_2
import app.compose.IndexingRequestHelper
import app.mediation.config.EventBuffer
import core.BidResult
import core.UnitMarker
import crash.CrashReporter
import fonts.FontConsumer
import http.CallbackExecutor
import http.RequestObserver
import http.RequestResult
import http.JavaUrlRequest
import http.UploadTask
import http.UrlRequestCallback
import indexing.EventLogger
import indexing.IndexingJob
import indexing.SearchIndexer
import input.EditTextInspector
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import messaging.MessagingConnector
import observers.ObserverEvent
import observers.ObserverHub
import observers.Observable
import perf.ApplicationProcessState
import perf.TraceBuilder
import perf.TraceRecord
import runtime.PriorityTaskSpec
import runtime.TransportRuntime
import sessions.FlushReason
import subscriptions.EventPayload
import subscriptions.EventSubscriber
import tracing.TraceSectionLogger
import tracking.AppEventBatch
import transport.Priority

/**
 * Runs one of several small tasks, chosen by [kind], on the two captured values.
 */
class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    /**
     * Picks a branch by kind and casts first and second to the types that branch expects, so a
     * value of the wrong type throws ClassCastException at the cast. Any kind other than 0 to 28,
     * negative ones included, falls through to the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> w2_2.a(first as BidTokenCallback, second as BidResult)
            // The double cast means first must be an ObserverHub. Passing it only as an Observable
            // is not enough.
            1 -> (first as Observable as ObserverHub).notifyObservers(second as ObserverEvent, UnitMarker.INSTANCE)
            2 -> {
                val conn = first as MessagingConnector
                // Any Exception from reading the component or scheduling is swallowed. That way
                // the latch below is always counted down, which releases whatever thread waits on
                // it even when scheduling failed.
                try {
                    val component: MultiRoleComponent = conn.component
                    // The spec is derived with Priority.HIGHEST before it is handed to the
                    // scheduler, so this task is queued at top priority whatever the original spec
                    // carried.
                    val spec = (component.d as PriorityTaskSpec).withPriority(Priority.HIGHEST)
                    TransportRuntime.getInstance().scheduler.schedule(spec, 1)
                } catch (ignored: Exception) {
                }
                (second as CountDownLatch).countDown()
            }
            3 -> {
                val trace = first as AppStartTrace
                // The builder's output must be a TraceRecord, or the cast throws before anything
                // is recorded.
                val record = (second as TraceBuilder).build() as TraceRecord
                trace.b_4.c(record, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            4 -> k_2.a(first as l_2, second as Throwable)
            5 -> {
                val etView = first as View
                val inspector = second as EditTextInspector
                // If CrashReporter reports EditTextInspector as crashing, the branch does nothing.
                // Otherwise any Throwable from inspection goes back to CrashReporter instead of
                // escaping run.
                if (CrashReporter.isCrashing(EditTextInspector::class.java)) return
                try {
                    // Views that are not EditText are ignored without error.
                    if (etView is EditText) inspector.inspect(etView)
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(EditTextInspector::class.java, th)
                }
            }
            6 -> {
                val eventId = first as Int
                @Suppress("UNCHECKED_CAST")
                val logEntries = second as List<Nothing>
                // Entries are buffered only for an id that is pending and not ignored. Every other
                // id leaves the buffer untouched.
                if (!EventBuffer.ignoredIds.contains(eventId) &&
                    EventBuffer.pendingIds.contains(eventId)
                ) {
                    val count = EventBuffer.batchCount
                    // batchCount counts the batches already added. For example, with counts 0 to 4
                    // five batches are prepended. A sixth qualifying call sees 5, so it clears
                    // every buffered event and resets the count to 0 without adding its own
                    // entries.
                    if (count < 5) {
                        // Inserting at index 0 places this batch ahead of the entries already
                        // buffered.
                        EventBuffer.events().addAll(0, logEntries)
                        EventBuffer.batchCount += 1
                    } else {
                        EventBuffer.events().clear()
                        EventBuffer.batchCount = 0
                    }
                }
            }
            7 -> (first as FontConsumer).applyTypeface(second as Typeface)
            8 -> {
                val eventName = first as String
                val params = second as Bundle
                if (CrashReporter.isCrashing(EventLogger::class.java)) return
                try {
                    val context = FacebookSdk.getApplicationContext()
                    // A new logger is built for each event from the application context.
                    val logger = AppEventsLogger(context, null, null, null)
                    logger.logEvent(eventName, params)
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(EventLogger::class.java, th)
                }
            }
            9 -> {
                val indexer = first as SearchIndexer
                val job = second as IndexingJob
                // The same guard pattern as the other CrashReporter branches applies: skip while
                // flagged, and report any Throwable.
                if (CrashReporter.isCrashing(SearchIndexer::class.java)) return
                try {
                    try {
                        // Any earlier timer is cancelled first, so only the newest job keeps
                        // repeating.
                        indexer.timer?.cancel()
                        // Clearing the stored indexHash forces the next kind 10 run to upload. Its
                        // computed value is either null or different from null, and both pass the
                        // change check.
                        indexer.indexHash = null
                        val timer = java.util.Timer()
                        // The job runs at once and then every 1000 ms until this timer is
                        // cancelled.
                        timer.scheduleAtFixedRate(job, 0, 1000)
                        indexer.timer = timer
                    } catch (e: Exception) {
                        Log.e(SearchIndexer.TAG, "Error scheduling indexing job", e)
                    }
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(SearchIndexer::class.java, th)
                }
            }
            10 -> {
                val indexedJSON = first as String
                val indexer = second as SearchIndexer
                if (CrashReporter.isCrashing(SearchIndexer::class.java)) return
                try {
                    val jsonBytes = indexedJSON.toByteArray(CharsetHolder.UTF_8)
                    // The value is computed over the UTF-8 bytes of the JSON. It is compared with
                    // the indexer's stored indexHash, and a null result is also treated as
                    // changed.
                    val indexHash = u0_2.w("MD5", jsonBytes)
                    val accessToken = j.n()
                    // Only send the view tree when it changed since the last upload
                    if (indexHash == null || indexHash != indexer.indexHash) {
                        val requestURL = IndexingRequestHelper.buildIndexingRequest(
                            accessToken, indexedJSON, FacebookSdk.getApplicationId(),
                        )
                        // The computed indexHash is passed along with the request URL.
                        indexer.sendIndexingRequest(requestURL, indexHash)
                    }
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(SearchIndexer::class.java, th)
                }
            }
            11 -> LevelPlayNativeAd.e((first as LevelPlayNativeAd), second as IronSourceError)
            12 -> FilePreferences.a(first as File, second as HashMap<Any?, Any?>)
            13 -> (first as WebViewCompat.WebViewStartUpCallback).onSuccess(second as WebViewStartUpResult)
            // After the cast, second is smart-cast to EventPayload, so its value can be read
            // without a second cast.
            14 -> (first as EventSubscriber).deliver((second as EventPayload).key, second.value)
            15 -> c_2.a((first as c_2), second as w_2)
            16 -> {
                val requestUrl = first as String
                val callback = second as kotlin.jvm.functions.Function1<String?, kotlin.Unit?>
                // result stays null unless a 200 response body is read fully. That null is what
                // the callback receives on any failure.
                var result: String? = null
                var connection: HttpURLConnection? = null
                try {
                    val url = URL(requestUrl)
                    // The connection is wrapped by FirebasePerfUrlConnection.instrument before
                    // use, and the result must be an HttpURLConnection.
                    connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Content-Type", "application/json")
                    // The token header comes from ConfigManager.config at call time. With no
                    // config loaded, the value passed is null.
                    val config: ConfigModel? = ConfigManager.config
                    connection.setRequestProperty(
                        "X-Checkout-Token",
                        config?.checkoutPublicKey,
                    )
                    // Only HTTP 200 counts as success. Every other status, other 2xx codes
                    // included, is logged and leaves result null.
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        val reader = BufferedReader(InputStreamReader(connection.inputStream))
                        val response = StringBuilder()
                        // use closes the reader even if reading throws. readLine strips line
                        // terminators, so the lines are joined with no separators.
                        reader.use { bufferedReader ->
                            var line: String?
                            while (bufferedReader.readLine().also { line = it } != null) {
                                response.append(line)
                            }
                        }
                        result = response.toString()
                    } else {
                        AppLogger.logEvent(
                            2,
                            "HttpRequests.getPricePoints",
                            "Error sending request: ${connection.responseMessage}",
                        )
                    }
                } catch (e: Exception) {
                    // An exception anywhere from URL parsing to reading is logged with its
                    // message, and result stays null.
                    AppLogger.logEvent(
                        2,
                        "HttpRequests.getBootData",
                        "Error sending request: ${e.message}",
                    )
                } finally {
                    // The connection is released before the callback runs, whether the request
                    // succeeded, got a non-200 status or threw.
                    connection?.disconnect()
                }
                // The callback is invoked once on every path, with the body or with null.
                callback.invoke(result)
            }
            17 -> {
                val tracker = first as AppEventBatch
                val flushReason = second as FlushReason
                if (CrashReporter.isCrashing(AppEventBatch::class.java)) return
                try {
                    // flush receives a copy, so later changes to pendingEvents do not alter the
                    // list being flushed.
                    val pendingCopy = ArrayList(tracker.pendingEvents)
                    tracker.flush(pendingCopy, flushReason)
                } catch (th: Throwable) {
                    CrashReporter.handleThrowable(AppEventBatch::class.java, th)
                }
            }
            18 -> (first as TJCorePlacement).b(second as TJPlacement?)
            19 -> (first as TJCorePlacement).a(second as Intent?)
            20 -> (first as TJCurrency).a(second as TJGetCurrencyBalanceListener)
            21 -> (first as TJOfferwallDiscoverView).a(second as String?)
            // The activity and metrics are passed unchanged to the static TapjoyPluginAPI.a.
            22 -> TapjoyPluginAPI.a((first as Activity), second as DisplayMetrics)
            23 -> (first as c0_2).a(second as TJError)
            24 -> (first as c0_2).a(second as TJTaskHandler)
            25 -> {
                val observer = first as RequestObserver
                val result = second as RequestResult
                // An Exception from the observer is logged and not rethrown, so it does not escape
                // run. Errors are not caught here.
                try {
                    observer.onRequestFinished(result)
                } catch (e: Exception) {
                    Log.e(
                        "HttpEngineWrapper",
                        "Exception thrown from observation task",
                        e,
                    )
                }
            }
            26 -> {
                val tag = first as String?
                val postRunnable = second as UploadTask
                // The section opened here must be closed on both the normal and the failing path.
                // Otherwise the trace stack would stay unbalanced.
                TraceSectionLogger.beginSection("JavaUploadDataSinkBase#executeOnExecutor $tag running callback")
                try {
                    postRunnable.run()
                } catch (th: Throwable) {
                    // Close the trace section without hiding the original failure
                    try {
                        Trace.endSection()
                    } catch (suppressed: Throwable) {
                        // If ending the section also fails, that failure is attached to the
                        // original one, and the original is what gets rethrown.
                        th.addSuppressed(suppressed)
                    }
                    throw th
                }
                // On the normal path the section is closed after the upload task completes.
                Trace.endSection()
            }
            27 -> {
                val session = first as JavaUrlRequest
                // The redirect URL and handler are read from the request before the event is
                // built.
                val requestContext = session.redirectUrl
                val handler: CallbackExecutor = session.handler
                val callback = second as UrlRequestCallback
                // The handler runs the RedirectEvent, built from the handler, callback, redirect
                // URL and the constant 17, under the name "onRedirectReceived".
                handler.execute(
                    RedirectEvent(
                        handler, callback, requestContext,
                        17,
                    ),
                    "onRedirectReceived",
                )
            }
            28 -> {
                val session = first as JavaUrlRequest
                val buffer = second as e_2
                // The request queues an UploadTask built from itself, the buffer and the constant
                // 2, under the name "read".
                session.execute(UploadTask(session, buffer, 2), "read")
            }
            else -> f2_2.a(first as String, second as TJSetUserIDListener)
        }
    }
}
