/*
 * Turns an integer id into a side effect or a value: invoking the object builds a service, returns
 * an object fetched from elsewhere, fires a skip-button callback, or reads a static member so that
 * its class initializer runs. Nothing is cached here, so each branch that calls a constructor
 * returns a new object on every invoke. Many branches read NetworkServiceLocator,
 * PersistenceServiceLocator, CacheServiceLocator or EventsServiceLocator when invoked, so those
 * must be able to supply their values by then. Branches that only cause side effects return Unit,
 * and any id outside 0 to 28 falls through to the accelerometer branch.
 */
package com.moloco.sdk.service_locator

import android.content.Context

import appcontext.ApplicationContextProvider

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.http.HttpClientConfigurer
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.SdkPreferences
import com.moloco.sdk.internal.services.events.EventHandlers
import com.moloco.sdk.internal.services.events.EventsConfig
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.internal.services.usertracker.UserTrackerStorage
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivityCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AdDataMissingError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AdDisplayError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AdExpiredError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AdMarkupError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AdRenderTimeoutError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AssetDecodeError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.AssetDownloadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.CompanionAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.InternalRendererError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.MraidBridgeError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.MraidCommandError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.MraidStateError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.NetworkUnavailableError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.OutOfMemoryRenderError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ResourceNotFoundError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ScriptEvaluationError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ScriptTimeoutError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.TemplateLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.TemplateParseError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.TemplateRendererError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.VideoPlaybackError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewCrashError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewCreateError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewTimeoutError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.FullscreenControls
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastDocumentParser
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastEventTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposables
import com.moloco.sdk.xenoss.sdkdevkit.android.core.RenderingContext
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportStore
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.WorkManagerProvider
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AppForegroundDurationObserver
import com.unity3d.ads.core.data.repository.AccelerometerRepository

import factories.IndexedFactory

import app.runtime.u0_2

/**
 * Creates the service or runs the callback selected by [serviceId].
 */
class MediaServiceProvider(val serviceId: Int) : () -> Any? {

    /**
     * The branch is chosen again on every call, so invoking the same provider twice repeats its
     * side effects, such as logging and firing callbacks.
     */
    override fun invoke(): Any? {
        return when (serviceId) {
            // The client info and status info are fetched from NetworkServiceLocator at the moment
            // of the call, not when the provider is created.
            0 -> cm.i_2.a(
                    HttpClientConfigurer(
                        NetworkServiceLocator.getNetworkClient().getClientInfo(),
                        NetworkServiceLocator.getNetworkStatus().getStatusInfo(),
                        0
                    )
                )

            // The application context and the locator's network status are both looked up when
            // this branch runs.
            1 -> AdDataService(ApplicationContextProvider.getApplicationContext(null), NetworkServiceLocator.getNetworkStatus())

            // Id 7 of ServiceProvider builds this same store type in the same way, and each call
            // here creates another store object.
            2 -> PersistentTransportStore(ApplicationContextProvider.getApplicationContext(null))

            // The transport config is read from PersistenceServiceLocator at invoke time, so a
            // config set later is used by later calls.
            3 -> PersistentTransport.create(PersistenceServiceLocator.transportConfig)

            // MODE_PRIVATE limits the preferences file to this app, and asking for the same file
            // name again yields the same preference storage.
            4 -> SdkPreferences(
                    ApplicationContextProvider.getApplicationContext(null)
                        .getSharedPreferences("moloco_sdk_preferences", Context.MODE_PRIVATE)
                )

            // The storage is built on whatever CacheServiceLocator.preferences holds when this id
            // is invoked.
            5 -> UserTrackerStorage(CacheServiceLocator.preferences)

            // The tracker takes the storage from EventsServiceLocator, so that locator must be
            // able to supply it when id 6 runs.
            6 -> UserTracker(IndexedFactory(14), EventsServiceLocator.userTrackerStorage)

            // Because apply sets the handler after construction, the returned config always
            // carries EventHandlers.DEFAULT, whatever the constructor assigned.
            7 -> EventsConfig().apply { handler = EventHandlers.DEFAULT }

            // Id 8 does the work of id 10, but first reads adStateFlow so that MraidActivity's
            // static state exists before the callback fires.
            8 -> {
                // Ensures the activity's static state is initialized
                MraidActivity.adStateFlow
                MolocoLogger.info("MraidActivity", "Skip button shown in MraidActivity")
                MraidActivityCallbacks.onSkipButtonShown.invoke()
                Unit
            }

            // The read is done only for its initializing side effect, and the id returns whatever
            // EventsServiceLocator.provide() returns.
            9 -> {
                // Ensures the activity's static state is initialized
                MraidActivity.adStateFlow
                EventsServiceLocator.provide()
            }

            // Id 10 logs and fires the same callback as id 8 but skips the MraidActivity read, so
            // it depends on that state already being set up if the callback needs it.
            10 -> {
                MolocoLogger.info("MraidActivity", "Skip button shown in MraidActivity")
                MraidActivityCallbacks.onSkipButtonShown.invoke()
                Unit
            }

            11 -> {
                // Ensures the callbacks' static state is initialized
                MraidActivityCallbacks.activityReference
                Unit
            }

            // Id 12 has no side effect and only returns Unit.
            12 -> Unit

            // The safe call turns this into a no-op when no skip callback is registered, and Unit
            // is returned in both cases.
            13 -> {
                StaticAdActivity.skipButtonCallback?.invoke()
                Unit
            }

            // Id 14 behaves exactly like id 13.
            14 -> {
                StaticAdActivity.skipButtonCallback?.invoke()
                Unit
            }

            // Builds a lookup from each error's key() to the error itself; associateBy keeps the
            // last element for a repeated key, so the map holds 24 entries only when all 24 keys
            // differ.
            15 -> listOf<TemplateRendererError>(
                TemplateLoadError, TemplateParseError, AssetDownloadError, AssetDecodeError,
                WebViewCreateError, WebViewLoadError, WebViewCrashError, WebViewTimeoutError,
                MraidBridgeError, MraidCommandError, MraidStateError, VideoPlaybackError,
                AdMarkupError, AdDataMissingError, AdExpiredError, AdDisplayError,
                AdRenderTimeoutError, ScriptEvaluationError, ScriptTimeoutError, CompanionAdError,
                ResourceNotFoundError, NetworkUnavailableError, OutOfMemoryRenderError, InternalRendererError
            ).associateBy { it.key() }

            16 -> {
                // Ensures the controls' static state is initialized
                FullscreenControls.buttonSize
                Unit
            }

            // Returns a new parser on each call, with no shared state set up here.
            17 -> VastDocumentParser()

            // The tracker is tied to the transport that PersistenceServiceLocator returns at the
            // time of the call.
            18 -> VastEventTracker(PersistenceServiceLocator.getTransport())

            // Ids 19 and 20 make the same call with the same arguments.
            19 -> k0.w_2.A(true, u0_2.e)

            20 -> k0.w_2.A(true, u0_2.e)

            21 -> {
                // Ensures the composables' static state is initialized
                VastComposables.defaultSize
                Unit
            }

            // This is the same call as ids 19 and 20, but with 0.0f in place of true.
            22 -> k0.w_2.A(0.0f, u0_2.e)

            23 -> RenderingContext()

            // Ids 24 to 28 and the fallback delegate to another object and return its result
            // unchanged.
            24 -> PersistentTransportLocator.getRequestFactory()

            25 -> WorkManagerProvider.getInstance()

            26 -> WebViewAdPlayer.g()

            27 -> AppForegroundDurationObserver.a()

            28 -> AppForegroundDurationObserver.b()

            else -> AccelerometerRepository.a()
        }
    }
}
