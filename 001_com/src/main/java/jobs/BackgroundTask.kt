/*
 * Bundles many unrelated deferred actions into one Runnable: each instance keeps an integer
 * selector and three untyped values, and run dispatches on the selector, casting the values to the
 * types that branch expects. Instances come from the general four-argument constructor or from the
 * job constructor, which fixes the selector to 1. Selector 0 finds the Airship component for a job
 * and submits a selector-1 task to it, so the two branches run in that order for one job. Other
 * branches forward to ad, performance, WebView and Cronet helpers, run two synchronous HTTP calls
 * that report through callbacks, and log a personalization assignment once per route and choice.
 */
package jobs

import app.utils.dispatch.DispatchLambda as i0
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.webkit.WebSettings
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig
import app.checkout.AppLogger
import app.session.CompositeLambda
import app.session.HttpRequests
import app.session.SessionRequestCallback as d0_2
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.models.BootResponseDTO
import com.solvivo.paymentlinks.models.ConfigModel
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a1_2
import com.tapjoy.TJAdUnitJSBridge
import com.tapjoy.TJTaskHandler
import com.tapjoy.TapjoyCache
import com.urbanairship.UAirship
import com.urbanairship.n_2
import com.vungle.ads.internal.AnalyticsClient
import com.vungle.ads.internal.model.j3_2
import com.vungle.ads.internal.network.o_2
import com.vungle.ads.internal.protos.Sdk
import com.vungle.ads.internal.util.s_2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import org.chromium.net.CronetException
import org.chromium.net.UrlResponseInfo
import org.json.JSONArray
import org.json.JSONObject
import v4.w_2
import v4.y_2
import vp.d1_2
import vp.l0_2
import vp.t0_2
import vp.u0_2
import vp.w0_2
import vp.x0_2
import wf.c0_2
import wf.f0_2
import wf.r0_2
import wf.u_2

/**
 * Runnable that performs one of several deferred actions, selected by [type],
 * on the three captured values.
 */
class BackgroundTask : Runnable {
    /**
     * Selects the branch in run; every value other than 0 to 17, negatives included, falls to the
     * last branch.
     */
    @JvmField
    val type: Int
    /**
     * The three values hold different types per branch and run casts them unchecked, so values
     * that do not match the selector throw ClassCastException only when the task runs.
     */
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val extra: Any?

    constructor(component: com.urbanairship.b_2, airship: UAirship, jobInfo: e_2, callback: a_2) {
        // The selector is fixed to 1 so the task runs the job on the component directly; the
        // airship argument is not stored.
        type = 1
        target = component
        payload = jobInfo
        extra = callback
    }

    /**
     * Stores the arguments as given, so the caller must order them as the branch for this type
     * reads them.
     */
    constructor(target: Any?, payload: Any?, extra: Any?, type: Int) {
        this.type = type
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    override fun run() {
        when (type) {
            // Waits up to 5000 ms for the Airship instance; payload is the job and extra is the
            // callback.
            0 -> {
                val airship = UAirship.h(5000L)
                val jobInfo = payload as e_2
                val callback = extra as a_2
                // Reporting RETRY lets the job be rescheduled instead of dropped while Airship is
                // not ready.
                if (airship == null) {
                    n_2.d("UAirship not ready. Rescheduling job: %s", jobInfo)
                    callback.accept(f_2.RETRY)
                    return
                }
                val componentClass = jobInfo.b
                var component: com.urbanairship.b_2? = null
                // Unless this check on the class name holds, the components are scanned for one
                // whose runtime class name equals it exactly, and the first match wins.
                if (!xk.d_2.v(componentClass)) {
                    val iterator = airship.a.iterator()
                    while (iterator.hasNext()) {
                        val candidate = iterator.next() as com.urbanairship.b_2
                        if (candidate.javaClass.name == componentClass) {
                            component = candidate
                            break
                        }
                    }
                }
                // A missing or disabled component still reports SUCCESS, so the job is finished
                // rather than retried.
                val result = f_2.SUCCESS
                if (component == null) {
                    n_2.d("Unavailable to find airship components for jobInfo: %s", jobInfo)
                    callback.accept(result)
                }
                else if (!component.d()) {
                    n_2.b("Component disabled. Dropping jobInfo: %s", jobInfo)
                    callback.accept(result)
                }
                else {
                    // Submits the job through execute on what component.b() returns, as a
                    // selector-1 task carrying the same component, job and callback.
                    component.b().execute(BackgroundTask(component, airship, jobInfo, callback))
                }
            }
            // Runs the job on the component and passes its result to the callback, which is
            // skipped only if an exception escapes.
            1 -> {
                val component = target as com.urbanairship.b_2
                val jobInfo = payload as e_2
                val result = component.g(jobInfo) as f_2
                n_2.g("Finished: %s with result: %s", jobInfo, result)
                val callback = extra as a_2
                callback.accept(result)
            }
            2 -> {
                AnalyticsClient.b(target as Sdk.SDKError.Reason, payload as String, extra as s_2)
            }
            3 -> {
                com.vungle.ads.internal.downloader.i_2.a(
                    target as com.vungle.ads.internal.downloader.i_2,
                    payload as com.vungle.ads.internal.downloader.l_2,
                    extra as com.vungle.ads.internal.downloader.e_2
                )
            }
            4 -> {
                com.vungle.ads.internal.load.k_2.a(target as com.vungle.ads.internal.load.l_2, payload as j3_2, extra as o_2)
            }
            5 -> {
                SessionManager.b(target as SessionManager, payload as Context, extra as PerfSession)
            }
            6 -> {
                val uri: Uri = WebViewCompat.a
                a1_2.v()
                val supported = w_2.s.b()
                val startUpConfig = target as WebViewStartUpConfig
                val initializeCallback: WebViewCompat.WebViewStartUpCallback = payload as WebViewCompat.WebViewStartUpCallback
                if (supported) {
                    y_2.a.a(startUpConfig, ei.b_2(initializeCallback, 24))
                } else {
                    val ctx: Context
                    // The default user agent is requested with the application context only when
                    // the config asks for UI-thread start-up tasks; its return value is discarded.
                    if (startUpConfig.shouldRunUiThreadStartUpTasks()) {
                        ctx = extra as Context
                        WebSettings.getDefaultUserAgent(ctx.applicationContext)
                    }
                    // The wrapped callback is posted to the main looper, so it runs on the UI
                    // thread after the optional step above.
                    Handler(Looper.getMainLooper()).post(di.a_2(initializeCallback, 27))
                }
            }
            // Branches 7 to 9 differ only in which setter stores the payload on a fresh log object
            // before the logger receives that object with extra.
            7 -> {
                val logger = target as uf.f_2
                val log = f0_2.n()
                log.h(payload as u_2)
                logger.d(log, extra as wf.l_2)
            }
            8 -> {
                val logger = target as uf.f_2
                val log = f0_2.n()
                log.j(payload as r0_2)
                logger.d(log, extra as wf.l_2)
            }
            9 -> {
                val logger = target as uf.f_2
                val log = f0_2.n()
                log.i(payload as c0_2)
                logger.d(log, extra as wf.l_2)
            }
            // Fetches boot data with GET; target is the URL, payload the error callback and extra
            // the success callback.
            10 -> {
                val fullUrl = target as String
                val onError = payload as CompositeLambda
                val onSuccess = extra as i0
                try {
                    val connection = FirebasePerfUrlConnection.instrument(URL(fullUrl).openConnection()) as HttpURLConnection
                    connection.requestMethod = "GET"
                    val config: ConfigModel? = ConfigManager.config
                    // The checkout public key is sent as a header; when no config is loaded, null
                    // is passed as the header value.
                    connection.setRequestProperty("X-Checkout-Token", config?.checkoutPublicKey)
                    // Any status other than 200 reports the response message and returns without
                    // reading the body.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        AppLogger.logEvent(2, "HttpRequests.getBootData", "Error sending request: " + connection.responseMessage)
                        onError.invoke("Error sending request: " + connection.responseMessage)
                        return
                    }
                    val reader = BufferedReader(InputStreamReader(connection.inputStream))
                    val builder = StringBuilder()
                    // Lines are joined with no separators, and use closes the reader even if
                    // reading throws.
                    reader.use {
                        while (true) {
                            val line = it.readLine() ?: break
                            builder.append(line)
                        }
                    }
                    val response = builder.toString()
                    // A decoding failure is caught below, so it reaches onError instead of
                    // onSuccess.
                    onSuccess.invoke(HttpRequests.json.decodeFromString(BootResponseDTO.serializer(), response))
                } catch (e: Exception) {
                    AppLogger.logEvent(2, "HttpRequests.getBootData", "Error sending request: " + e.message)
                    onError.invoke("Error sending request: " + e.message)
                }
            }
            // Cancels a session with POST, sending sessionId as a Bearer token; target is the URL
            // and extra the result callback.
            11 -> {
                val urlString = target as String
                val sessionId = payload as String
                val onResult = extra as d0_2
                // Stays false unless a success flag is parsed, so onResult runs exactly once and
                // gets false on any failure.
                var success = false
                try {
                    val connection = FirebasePerfUrlConnection.instrument(URL(urlString).openConnection()) as HttpURLConnection
                    connection.requestMethod = "POST"
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.setRequestProperty("Authorization", "Bearer $sessionId")
                    connection.doOutput = true
                    // The output stream is opened and flushed with nothing written, so the request
                    // body is empty.
                    OutputStreamWriter(connection.outputStream).use { writer ->
                        writer.flush()
                    }
                    val responseCode = connection.responseCode
                    // Codes 200 and 201 read the normal input stream; every other code reads
                    // errorStream.
                    val responseText =
                        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                            connection.inputStream.bufferedReader().use { it.readText() }
                        } else {
                            connection.errorStream.bufferedReader().use { it.readText() }
                        }
                    // A body containing the text message is treated as a failure; otherwise
                    // isOrderCancelled must be present, or getBoolean throws and the catch below
                    // logs it.
                    if (responseText.contains("message")) {
                        AppLogger.logEvent(2, "HttpRequests.cancelSession", "Could not cancel session.  responseCode - $responseCode")
                    } else {
                        success = JSONObject(responseText).getBoolean("isOrderCancelled")
                    }
                } catch (e: Exception) {
                    AppLogger.logEvent(2, "HttpRequests.cancelSession", "Could not cancel session: " + e.message)
                }
                onResult.invoke(success)
            }
            12 -> {
                (target as TJAdUnitJSBridge).a(payload as String, extra as String)
            }
            13 -> {
                TapjoyCache.a(target as JSONArray, payload as TapjoyCache, extra as TJTaskHandler)
            }
            // Exceptions from callback.run are wrapped with a message and passed to executor.c
            // instead of propagating; Trace.endSection runs on both the normal and the failing
            // path, and a failure while ending is added as suppressed to the original.
            14 -> {
                val callback = extra as x0_2
                val callbackExecutor = target as l0_2
                sp.a_2.a("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + (payload as String) + " running callback")
                try {
                    val executor = (callbackExecutor as u0_2).m
                    try {
                        callback.run()
                    } catch (e: Throwable) {
                        executor.c(vp.c_2("Exception received from UploadDataProvider", e))
                    }
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (endException: Throwable) {
                        e.addSuppressed(endException)
                    }
                    throw e
                }
                Trace.endSection()
            }
            // Resolves payload against request.m, then records the result in request.p and in the
            // list request.e before calling request.g; for example, a base of /x/y with payload z
            // resolves to /x/z, while an absolute payload replaces the base.
            15 -> {
                val request = target as w0_2
                val resolvedUrl = URI.create(request.m).resolve(payload as String).toString()
                request.p = resolvedUrl
                request.e.add(resolvedUrl)
                request.g(2, 3, ml.e_2(27, request, extra as d1_2))
            }
            // Reports the failure through wrapper.a.onFailed; an exception from that call goes to
            // w0_2.a with the label onFailed instead of escaping, so wrapper.d() and the decrement
            // of callback.s.e still run.
            16 -> {
                val responseInfo = payload as UrlResponseInfo?
                val cronetException = extra as CronetException
                val wrapper = target as t0_2
                val callback = wrapper.d

                try {
                    wrapper.a.onFailed(callback, responseInfo, cronetException)
                } catch (e: Exception) {
                    w0_2.a(callback, "onFailed", e)
                }

                wrapper.d()
                callback.s.e.decrementAndGet()
            }
            // Logs a personalization assignment for routeName, returning with nothing logged when
            // the interop object is unavailable, either JSON holder is empty, the route has no
            // entry, or its choiceId is empty.
            17 -> {
                val utility = target as yf.i_2
                val routeName = payload as String
                val isPrimary = extra as zf.f_2
                val fetchedTemplatePojos = utility.a
                val firebaseRemoteConfigInterop = (fetchedTemplatePojos.a as df.b_2).get() as zd.b_2? ?: return
                val fetchedArms = isPrimary.e
                if (fetchedArms.length() < 1) {
                    return
                }
                val personalizationArms = isPrimary.b
                if (personalizationArms.length() < 1) {
                    return
                }
                val arm = fetchedArms.optJSONObject(routeName) ?: return
                val choiceId = arm.optString("choiceId")
                if (choiceId.isEmpty()) {
                    return
                }
                // The map keeps the last choiceId logged for each route and is updated under its
                // own lock, so a repeated choice logs nothing while a changed choice is logged and
                // replaces the stored one.
                @Suppress("UNCHECKED_CAST")
                val loggedChoices = fetchedTemplatePojos.b as MutableMap<Any?, Any?>
                synchronized(loggedChoices) {
                    if (choiceId == loggedChoices[routeName]) {
                        return
                    }
                    loggedChoices[routeName] = choiceId
                }
                val experimentData = Bundle()
                experimentData.putString("arm_key", routeName)
                experimentData.putString("arm_value", personalizationArms.optString(routeName))
                experimentData.putString(
                    "personalization_id",
                    arm.optString("personalizationId")
                )
                // armIndex defaults to -1 when the entry lacks it.
                experimentData.putInt("arm_index", arm.optInt("armIndex", -1))
                experimentData.putString("group", arm.optString("group"))
                (firebaseRemoteConfigInterop as zd.c_2).a(
                    "fp",
                    "personalization_assignment",
                    experimentData
                )
                // The choice id goes out in a second event, named _fpc under the same origin fp,
                // with the key _fpid.
                val userProperty = Bundle()
                userProperty.putString("_fpid", choiceId)
                (firebaseRemoteConfigInterop as zd.c_2).a("fp", "_fpc", userProperty)
            }
            else -> {
                // Every selector not matched above lands here, so a wrong selector fails with a
                // cast error at this point.
                AppLovinAdapter.a(target as String, payload as AppLovinAdapter, extra as Context)
            }
        }
    }
}
