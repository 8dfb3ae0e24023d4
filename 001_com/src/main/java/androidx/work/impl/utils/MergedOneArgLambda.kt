/*
 * Packs 30 one-argument actions into one `OneArgFunction` object, and the integer `a` picks which
 * one handles the argument `o`. The branches cover several jobs: registering HTTP client
 * interceptors and plugins, setting JSON and agent options, building crash-report delivery objects
 * from a `Context`, calling static helpers, and drawing clipped content. Several branches ignore
 * their argument and return `Unit`. Branch 15 creates new instances with index 4, a branch that
 * does nothing, and uses them as plugin configuration blocks. The second constructor always fixes
 * the selector at 22.
 */
package androidx.work.impl.utils

import android.content.Context
import android.os.Build

import androidx.compose.ui.platform.o1_2

import base.ResultValues
import base.UnitValue

import client.ApiClient
import client.ClientInterceptor
import client.ClientSettings

import com.facebook.appevents.r_2
import com.ironsource.Ed
import com.ironsource.Pa
import com.ironsource.T0
import com.ironsource.Z3
import com.ironsource.a3_2
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseWrapper
import com.ironsource.t_2
import com.ironsource.ue_2
import com.ironsource.x1_2
import com.ironsource.yb_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.services.e0_2
import com.moloco.sdk.service_locator.l_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity

import config.CrashConfigSource

import drawing.LayoutDrawScope

import functions.OneArgFunction

import geometry.SizeOps

import app.core.TaggedHandler

import holders.ValueHolder

import http.HeaderRules
import http.HeaderSet

import org.json.JSONObject

import phases.RequestPhases

import plugins.AgentSettings
import plugins.BasePlugin
import plugins.ExtraPlugin
import plugins.PluginDefaults
import plugins.ResponseInterceptor

import randomness.RandomSource

import refs.BiFunctionReference

import results.ResultFactory

import semantics.SemanticsProps
import semantics.SemanticsScope

import serialization.JsonSettings

import stages.ReceiveStages

import startup.Initializer

/** Runs one of several merged one-argument lambdas, chosen by [a]. */
class MergedOneArgLambda : OneArgFunction<Any?, Any?> {

    /**
     * Branch selector, set once by a constructor; any value outside 0–28 reaches the
     * clipped-drawing branch.
     */
    @JvmField
    val a: Int

    constructor(i: Int) {
        a = i
    }

    override fun invoke(o: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (a) {
            0 -> PreferenceUtils.a(o as Long)
            // `nextInt(2147418112)` gives 0..2147418111, and adding 65536 moves the range to
            // 65536..2147483647, so the sum stays within `Int.MAX_VALUE` and never drops below
            // 65536.
            1 -> RandomSource.DEFAULT.nextInt(2147418112) + 65536
            // Acts as a predicate that is true only for a null argument.
            2 -> o == null
            3 -> {
                val client = o as ApiClient
                PluginDefaults.logger
                val requestInterceptor = ClientInterceptor(3, null, 2)
                // The request interceptor runs in the send phase; both response interceptors go
                // into the same after-receive phase and are registered in this order.
                client.requestPipeline.intercept(RequestPhases.send, requestInterceptor)
                val responseInterceptor = ResponseInterceptor(client, null)
                val pipeline = client.responsePipeline
                val phase = ReceiveStages.after
                pipeline.intercept(phase, responseInterceptor)
                pipeline.intercept(phase, ClientInterceptor(3, null, 3))
                unit
            }
            // Both of these branches ignore their argument; index 4 is the empty configuration
            // block used by branch 15.
            4 -> unit
            5 -> unit
            6 -> Ed.b(o as T0)
            7 -> Pa.b(o as Pa)
            8 -> Z3.b(o as AdapterBaseWrapper)
            9 -> a3_2.b(o as JSONObject)
            10 -> t_2.d(o as JSONObject)
            11 -> t_2.c(o as JSONObject)
            12 -> ue_2.e(o as StackTraceElement)
            13 -> x1_2.d(o as Runnable)
            14 -> yb_2.b(o as Map.Entry<*, *>)
            15 -> {
                val settings = o as ClientSettings
                // Installs both plugins with do-nothing configuration, so they keep their
                // defaults.
                settings.install(BasePlugin.key, MergedOneArgLambda(4))
                settings.install(ExtraPlugin.key, MergedOneArgLambda(4))
                unit
            }
            16 -> {
                val headers: o1_2 = o as HeaderSet
                HeaderRules.names
                // Marks the headers as carrying a gzip-encoded body.
                headers.z("Content-Encoding", "gzip")
                unit
            }
            17 -> {
                val context = o as Context
                // Branches 17 and 18 build the same repository over the crash-report database's
                // DAO.
                val dao = CrashReportDb.a.a(context).b()
                val storage = ValueHolder(dao)
                val reportScope = com.moloco.sdk.service_locator.f_2.c
                val repository = com.moloco.sdk.internal.error.crash.data.b_2(storage, reportScope)
                var client: Any?
                try {
                    // The locator may throw before start-up has run; the exception is captured as
                    // a failure result rather than propagated.
                    client = l_2.a()
                } catch (e: Throwable) {
                    client = ResultFactory.failure(e)
                }
                // The locator is not ready yet: initialize with the application context and ask again.
                if (ResultValues.exceptionOf(client) != null) {
                    // If the retry also throws, the exception reaches the caller of `invoke`.
                    Initializer.initialize(context.applicationContext)
                    client = l_2.a()
                }
                val apiClient = client as ApiClient
                val endpoint = CrashConfigSource.current()
                // With no current crash config, a null endpoint is passed to the sender.
                val endpointValue = endpoint?.b
                val sender = com.google.firebase.messaging.p_2(apiClient, endpointValue)
                val scheduler = com.moloco.sdk.internal.error.crash.delivery.c_2(context, 0)
                val networkInfo = e0_2(context)
                // Wraps `isNetworkAvailable` on `networkInfo` as a function reference, so delivery
                // can check connectivity each time it needs to.
                val networkCheck = androidx.activity.e0_2(
                    0, networkInfo, e0_2::class.java, "isNetworkAvailable",
                    "isNetworkAvailable()Z", 0, 4
                )
                val deliveryScope = com.moloco.sdk.service_locator.f_2.c
                val recorder = com.moloco.sdk.acm.recorder.a_2.b()
                val outcomeTracker = com.moloco.sdk.internal.error.crash.d_2(recorder)
                // A reference to `recordReportOutcome`, through which delivery reports each
                // outcome together with a string.
                val recordOutcome = BiFunctionReference(
                    2, outcomeTracker, com.moloco.sdk.internal.error.crash.d_2::class.java, "recordReportOutcome",
                    "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V",
                    0, 1
                )
                // Branch 17 returns the delivery object assembled from the repository, sender,
                // scheduler, network check, scope and outcome recorder.
                com.moloco.sdk.internal.error.crash.delivery.p_2(repository, sender, scheduler, networkCheck, deliveryScope, recordOutcome)
            }
            18 -> {
                val context = o as Context
                val transport = com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.m_2(context)
                val dao = CrashReportDb.a.a(context).b()
                val storage = ValueHolder(dao)
                val reportScope = com.moloco.sdk.service_locator.f_2.c
                val repository = com.moloco.sdk.internal.error.crash.data.b_2(storage, reportScope)
                // Branch 18 pairs a persistent transport with the same kind of repository.
                com.moloco.sdk.internal.error.crash.delivery.g_2(transport, repository)
            }
            19 -> {
                val json = o as JsonSettings
                // Writes default values, leaves out explicit nulls and skips unknown keys when
                // reading.
                json.encodeDefaultValues = true
                json.explicitNullValues = false
                json.skipUnknownKeys = true
                unit
            }
            20 -> {
                val settings = o as AgentSettings
                val value = (com.moloco.sdk.xenoss.sdkdevkit.android.core.a_2.a.value as com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2)
                    .a.value as String
                settings.agent = value
                unit
            }
            21 -> {
                val json = o as JsonSettings
                // Accepts loosely formatted input and ignores unknown keys.
                json.lenient = true
                json.skipUnknownKeys = true
                unit
            }
            22 -> {
                val headers = o as HeaderSet
                Build.VERSION.RELEASE
                r_2.d(headers, null)
                unit
            }
            23 -> {
                val scope = o as SemanticsScope
                // Uses the same label for both the description and the test tag.
                SemanticsProps.setDescription(scope, "Watermark Overlay")
                SemanticsProps.setTag(scope, "Watermark Overlay")
                unit
            }
            24 -> {
                // Reads the static field without using it; the argument is ignored.
                MraidActivity.h
                unit
            }
            // Branches 25–27 ignore the argument.
            25 -> unit
            26 -> unit
            27 -> unit
            28 -> {
                FullscreenWebviewActivity.c
                // Back presses are only logged, and nothing else happens.
                MolocoLogger.debug("FullscreenWebviewActivity", "Back press detected, but disabled")
                unit
            }
            else -> {
                // Draws the content clipped to the left half of the drawing area.
                val scope = o as LayoutDrawScope
                val state = scope.canvasState
                // For a 200×100 area the clip spans x 0..100 and the full height of 100.
                val width = SizeOps.width(state.size()) / 2.0f
                val height = SizeOps.height(state.size())
                val handler = state.drawContext
                val previousSize = handler.size()
                // Saving before the clip and restoring after `drawContent` keeps the clip from
                // affecting later drawing; the saved size is then put back.
                handler.canvas().save()
                ((handler.holder as ValueHolder).value as TaggedHandler).canvas().clipRect(0.0f, 0.0f, width, height, 1)
                scope.drawContent()
                handler.canvas().restore()
                handler.setSize(previousSize)
                unit
            }
        }
    }

    /**
     * Ignores `holder` and fixes the selector at 22, the branch that passes the header set to
     * `r_2.d`.
     */
    constructor(holder: ValueHolder) {
        a = 22
    }
}
