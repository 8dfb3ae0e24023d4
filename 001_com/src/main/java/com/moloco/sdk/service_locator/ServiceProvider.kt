/*
 * Maps an integer index to one SDK service and builds it, or reads it from a locator, each time
 * invoke is called; per its doc, instances act as lazy initializers. Many branches read
 * SdkServiceLocator, NetworkServiceLocator, ConfigServiceLocator and other locators, so resolving
 * one index can pull in services provided under other indexes. The crash-reporting services form a
 * chain: the repository, uploader, sender, metrics, ANR detector and reporter all read shared
 * parts such as SdkServiceLocator.crashReportRepository. Some branches pass a ServiceProvider for
 * another index instead of its value, which delays that lookup until the receiver invokes it. Any
 * index outside 0 to 28 yields the ActivityManager.
 */
package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context

import appcontext.ApplicationContextProvider
import bundles.ServiceBundle

import com.google.firebase.messaging.p_2
import com.moloco.sdk.acm.recorder.MetricsRecorderApi
import com.moloco.sdk.acm.recorder.MetricsRecorderProvider
import com.moloco.sdk.internal.IdentityProvider
import com.moloco.sdk.internal.error.crash.CrashHandler
import com.moloco.sdk.internal.error.crash.CrashMetrics
import com.moloco.sdk.internal.error.crash.CrashReporter
import com.moloco.sdk.internal.error.crash.CrashReportingSettings
import com.moloco.sdk.internal.error.crash.anr.AnrDetector
import com.moloco.sdk.internal.error.crash.anr.AnrThreadWatcher
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.delivery.CrashReportSender
import com.moloco.sdk.internal.error.crash.delivery.CrashReportUploader
import com.moloco.sdk.internal.error.crash.filters.SdkCrashFilter
import com.moloco.sdk.internal.services.ConnectivityService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.DisplayInfoService
import com.moloco.sdk.internal.services.LocaleInfoService
import com.moloco.sdk.internal.services.NetworkClient
import com.moloco.sdk.internal.services.NetworkStatus
import com.moloco.sdk.internal.services.PackageInfoService
import com.moloco.sdk.internal.services.StorageInfoService
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.internal.services.config.ConfigService
import com.moloco.sdk.internal.services.init.InitApi
import com.moloco.sdk.internal.services.init.InitCache
import com.moloco.sdk.internal.services.init.InitMetricsService
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.proto.ProtoEncoder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfigDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportStore

import crashconfig.CrashConfigParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import platform.PlatformFactory

import providers.ContextProvider

import wrappers.ComponentWrapper

/**
 * Creates the SDK service selected by [index]; instances serve as lazy initializers.
 */
class ServiceProvider(
    val index: Int,
) : () -> Any? {
    /**
     * Nothing is memoized, so each call repeats all construction and locator reads for the chosen
     * index.
     */
    override fun invoke(): Any? {
        return when (index) {
            // The safe call yields null when the init service has no response yet, so callers of
            // index 0 must handle null.
            0 -> SdkInstanceHolder.initService.initResponse?.resultValue()

            1 -> ConfigService()

            2 -> PlatformFactory.create()

            // The client id is read fresh on each call, which is why ids 4 and 8 hold
            // ServiceProvider(3)-style deferred lookups rather than a value fixed at construction.
            3 -> NetworkServiceLocator.getNetworkClient().getClientInfo().clientId

            // Passing ServiceProvider(12) rather than its result defers reading
            // SdkServiceLocator.crashReporter until the bundle's holder invokes it, so the handler
            // can be built before the reporter exists.
            4 -> {
                val filters = listOf(SdkCrashFilter())
                val uploadBundle = ServiceBundle(
                    ToolsServiceLocator.getTimeProviderService(),
                    PersistentTransportLocator.getPersistentHttpRequest(),
                    ServiceProvider(12),
                )
                // Initializes the recorder companion before the recorder is fetched
                MetricsRecorderApi.Companion
                // The literal 22 is passed through unchanged as the bundle's last argument.
                CrashHandler(ServiceBundle(filters, uploadBundle, MetricsRecorderProvider.getRecorder(), 22))
            }

            // runCatching catches any exception thrown by the config lookup or the parsing, so a
            // missing or malformed config yields CrashReportingSettings.DEFAULT instead of an
            // error.
            5 ->
                runCatching {
                    CrashConfigParser.parse(ConfigServiceLocator.getConfigService()).reportingSettings
                }.getOrDefault(CrashReportingSettings.DEFAULT)

            // The DAO comes from CrashReportDb.getInstance for the application context, wrapped
            // before it is handed to the repository.
            6 ->
                CrashReportRepository(
                    ComponentWrapper(
                        CrashReportDb.getInstance(ApplicationContextProvider.getApplicationContext(null)).crashReportDao(),
                    ),
                    SdkServiceLocator.serviceProvider,
                )

            // The store is built directly here rather than fetched from a locator, so every
            // uploader gets its own store object.
            7 ->
                CrashReportUploader(
                    PersistentTransportStore(ApplicationContextProvider.getApplicationContext(null)),
                    SdkServiceLocator.crashReportRepository,
                )

            // A bound reference such as crashMetrics::recordReportOutcome reads its receiver once,
            // when this branch runs, so the sender keeps the metrics and network info objects that
            // existed at that moment. The crash endpoint URL is null when no endpoint is set.
            8 ->
                CrashReportSender(
                    SdkServiceLocator.crashReportRepository,
                    p_2(
                        PersistenceServiceLocator.getHttpClient(),
                        SdkServiceLocator.crashEndpoint?.endpointUrl,
                    ),
                    ServiceProvider(3),
                    NetworkServiceLocator.networkInfoService::isNetworkAvailable,
                    SdkServiceLocator.serviceProvider,
                    SdkServiceLocator.crashMetrics::recordReportOutcome,
                )

            // Touching the companion first initializes the recorder API class before getRecorder
            // is called, matching the order used in id 4.
            9 -> {
                // Initializes the recorder companion before the recorder is fetched
                MetricsRecorderApi.Companion
                CrashMetrics(MetricsRecorderProvider.getRecorder())
            }

            // The detector receives the shared repository and metrics from SdkServiceLocator, so
            // the ANRs it detects go through the same storage as crash reports.
            10 ->
                AnrDetector(
                    ContextProvider(ApplicationContextProvider.getApplicationContext(null), 15),
                    androidx.emoji2.text.n_2(ApplicationContextProvider.getApplicationContext(null), '\u0000'),
                    AnrThreadWatcher(),
                    SdkServiceLocator.crashReportRepository,
                    SdkServiceLocator.crashMetrics,
                    SdkServiceLocator.serviceProvider,
                )

            // The reporter needs every crash component as well as config, network, connectivity
            // and session services, so resolving index 11 reads all of them from their locators at
            // once.
            11 ->
                CrashReporter(
                    ApplicationContextProvider.getApplicationContext(null),
                    ComponentWrapper(SdkServiceLocator.serviceProvider),
                    SdkServiceLocator.crashReportRepository,
                    SdkServiceLocator.crashDeliveryScheduler,
                    SdkServiceLocator.crashReportSender,
                    ConfigServiceLocator.getConfigService(),
                    NetworkServiceLocator.getNetworkClient(),
                    NetworkServiceLocator.getNetworkStatus(),
                    NetworkServiceLocator.connectivityService,
                    ToolsServiceLocator.sessionService,
                    SdkServiceLocator.crashMetrics,
                    SdkServiceLocator.anrDetector,
                )

            // Index 12 is the deferred value that the ServiceProvider(12) handed to the crash
            // handler in index 4 resolves to.
            12 -> SdkServiceLocator.crashReporter

            // Ids 13 to 19 and 27 each wrap the application context in a new service instance on
            // every call.
            13 -> NetworkClient(ApplicationContextProvider.getApplicationContext(null))

            14 -> NetworkStatus(ApplicationContextProvider.getApplicationContext(null))

            15 -> DisplayInfoService(ApplicationContextProvider.getApplicationContext(null))

            16 -> ConnectivityService(ApplicationContextProvider.getApplicationContext(null))

            17 -> StorageInfoService(ApplicationContextProvider.getApplicationContext(null))

            18 -> LocaleInfoService(ApplicationContextProvider.getApplicationContext(null))

            19 -> DeviceInfoService(ApplicationContextProvider.getApplicationContext(null))

            // The metrics service is given the persistent HTTP request that
            // PersistentTransportLocator returns at call time.
            20 -> InitMetricsService(PersistentTransportLocator.getPersistentHttpRequest())

            21 ->
                InitApi(
                    NetworkServiceLocator.getNetworkStatus(),
                    NetworkServiceLocator.getNetworkClient(),
                    EventsServiceLocator.userTracker,
                    PersistenceServiceLocator.getHttpClient(),
                    ToolsServiceLocator.sessionService,
                )

            // The init service is built on the init API from SdkInstanceHolder, plus a cache in
            // its own private preferences file.
            22 ->
                InitService(
                    SdkInstanceHolder.initApi,
                    InitCache(
                        ApplicationContextProvider.getApplicationContext(null).getSharedPreferences(
                            "moloco_sdk_init_cache",
                            Context.MODE_PRIVATE,
                        ),
                        Dispatchers.IO,
                    ),
                    CoroutineScope(Dispatchers.IO + go.e0_2.f()),
                )

            // When the config service has no MediaConfig, MediaConfigDefaults.DEFAULT is supplied
            // as the fallback.
            23 ->
                ConfigServiceLocator.getConfigService().getConfig(
                    MediaConfig::class.java,
                    MediaConfigDefaults.DEFAULT,
                )

            24 -> {
                // The event sender is built before the repository's own dependencies are fetched
                val mediaEventSender = p_2(
                    MediaServiceLocator.getMediaPlayer(),
                    NetworkServiceLocator.networkInfoService,
                    ErrorHandler.getErrorReporter(),
                    PersistenceServiceLocator.getHttpClient(),
                )
                MediaCacheRepository(
                    MediaServiceLocator.getMediaPlayer(),
                    ServiceBundle(
                        NetworkServiceLocator.networkInfoService,
                        ErrorHandler.getErrorReporter(),
                        PersistenceServiceLocator.getHttpClient(),
                    ),
                    mediaEventSender,
                    androidx.emoji2.text.n_2(ApplicationContextProvider.getApplicationContext(null), '\u0000'),
                )
            }

            // Ids 25, 26 and 28 create stateless-looking services with no arguments, and a new one
            // each call.
            25 -> TimeProviderService()

            26 -> ProtoEncoder()

            27 -> PackageInfoService(ApplicationContextProvider.getApplicationContext(null))

            28 -> IdentityProvider()

            else ->
                ApplicationContextProvider.getApplicationContext(null)
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        }
    }
}
