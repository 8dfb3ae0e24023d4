/*
 * Turns crash reporting on at most once per successful enable, building a base CrashReport from
 * app, device and screen info plus the last stored stack trace. The report is kept in the volatile
 * crashReport holder, and delivery components built elsewhere read it through hooks on
 * CrashReportDependencies. After enabling, the service scans ApplicationExitInfo ANRs and then
 * hands pending reports to either direct upload or scheduled delivery, depending on ad config
 * flags. scanAnrs does nothing until enableCrashReporting has stored crashReport, so the enable
 * path must run first. A companion helper checks whether a throwable chain passes through the
 * crash reporter's own package.
 */
package com.moloco.sdk.internal.error.crash

import android.content.Context
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.configs.CrashReportingConfig
import com.moloco.sdk.internal.error.crash.anr.AnrReporter
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.delivery.CrashReportDependencies
import com.moloco.sdk.internal.error.crash.delivery.CrashReportScheduler
import com.moloco.sdk.internal.error.crash.delivery.CrashReportUploader
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.config.ConfigService
import config.getAdConfig
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.r0_2

internal class CrashReportingService(
    private val context: Context,
    private val reportSource: xf.c_2,
    private val repository: CrashReportRepository,
    private val delivery: CrashReportScheduler,
    private val sendPendingUseCase: CrashReportUploader,
    private val configService: ConfigService,
    private val appInfoService: AppInfoService,
    private val deviceInfoService: DeviceInfoService,
    private val screenInfoService: ScreenInfoService,
    private val adDataService: AdDataService,
    private val metrics: CrashReportingMetrics,
    private val anrReporter: AnrReporter?,
) {
    private val ioDispatcher: CoroutineContext = Dispatchers.IO

    private val defaultDispatcher: () -> Long = { System.currentTimeMillis() }

    private val appKey: String = ""

    /**
     * Gate for enableCrashReporting: it flips to true on the first accepted call and goes back to
     * false if enabling throws, so a later call can retry.
     */
    private val enabled = AtomicBoolean(false)

    private val anrScanRunning = AtomicBoolean(false)

    /**
     * Written by enableCrashReporting and read by scanAnrs and by the provider lambda. The
     * provider lambda yields null until this is set.
     */
    @Volatile
    private var crashReport: r0_2<String, CrashReport>? = null

    suspend fun enableCrashReporting(config: CrashReportingConfig) {
        // A disabled config or blank URL returns before compareAndSet runs, so the flag stays
        // false and a later call with a valid config can still enable. Among concurrent valid
        // calls, only one wins the flag.
        if (!config.enabled || config.url.isBlank() || !enabled.compareAndSet(false, true)) {
            return
        }
        try {
            // Reads the stored stack trace on the IO dispatcher, since it goes through the
            // repository.
            val lastStackTrace = withContext(ioDispatcher) {
                repository.getLastStackTrace()
            }
            val report = buildReport(lastStackTrace)
            CrashReportDb.getInstance(context)
            // Delivery components are created outside this service and reach its state through these hooks.
            CrashReportDependencies.baseReportProvider = { crashReport?.c }
            CrashReportDependencies.metricsProvider = { metrics }
            // Assigned after the hooks are installed, so a provider invoked in between gets null
            // rather than a report.
            crashReport = r0_2(config.url, report)
            metrics.recordFeatureEnabled(true)
            MolocoLogger.info(
                tag = "CrashReportingService",
                message = "Crash reporting enabled \u2014 endpoint=${config.url}",
            )
            // Runs after crashReport is set because scanAnrs returns early while it is null.
            scanAnrs(config.url)
            scanPendingReports()
        } catch (t: Throwable) {
            metrics.recordFeatureEnabled(false)
            MolocoLogger.error(
                tag = "CrashReportingService",
                message = "Crash reporting enable failed",
                cause = t,
            )
            // crashReport is not cleared here, so if the failure came after the assignment above,
            // the earlier value stays visible to the provider.
            enabled.set(false)
        }
    }

    suspend fun scanPendingReports() {
        // When initScanDeliveryDisabled is set, nothing is sent or enqueued.
        if (configService.getAdConfig().initScanDeliveryDisabled) return
        try {
            // With wmDeliveryDisabled, pending reports are uploaded directly with the
            // "app_start_scan" tag. Otherwise they are enqueued with the scheduler.
            if (configService.getAdConfig().wmDeliveryDisabled) {
                sendPendingUseCase.sendPending("app_start_scan")
            } else {
                delivery.enqueuePendingReports()
            }
        } catch (t: Throwable) {
            MolocoLogger.error(
                tag = "CrashReportingService",
                message = "Pending crash report scan failed",
                cause = t,
            )
            // Failures are logged and counted rather than rethrown, so a scan error never reaches
            // the enable path's catch.
            metrics.recordInternalError("pending_scan")
        }
    }

    fun buildReport(stackTrace: String): CrashReport {
        val appInfo = appInfoService.info()
        val deviceInfo = deviceInfoService.info()
        val screenInfo = screenInfoService.info()
        // The app counts as debuggable when its FLAG_DEBUGGABLE bit is set, giving buildType
        // "debug".
        val isDebuggable = (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
        
        // Only the first supported ABI is reported. It becomes an empty string when the array is
        // empty.
        val abiVal: String? = android.os.Build.SUPPORTED_ABIS?.firstOrNull()
        
        // isEmulator is a substring heuristic: for example, a fingerprint containing "generic" or
        // hardware "ranchu" makes it true. Power-save state is sent as the string "true" or
        // "false".
        return CrashReport(
            apiKey = appKey,
            sdkVersion = appInfo.sdkVersion,
            bundleId = appInfo.bundleId,
            versionName = appInfo.versionName,
            versionCode = appInfo.safeBuildId,
            buildType = if (isDebuggable) "debug" else "release",
            manufacturer = deviceInfo.safeManufacturer,
            device = deviceInfo.model,
            abi = abiVal.orEmpty(),
            locale = java.util.Locale.getDefault().toString(),
            screenWidth = screenInfo.width,
            screenHeight = screenInfo.height,
            isEmulator = android.os.Build.FINGERPRINT?.contains("generic") == true
                || android.os.Build.FINGERPRINT?.contains("emulator") == true
                || android.os.Build.MODEL?.contains("Emulator") == true
                || android.os.Build.MODEL?.contains("sdk_gphone") == true
                || android.os.Build.HARDWARE?.contains("ranchu") == true
                || android.os.Build.HARDWARE?.contains("goldfish") == true,
            buildDisplay = android.os.Build.DISPLAY.orEmpty(),
            androidVersion = deviceInfo.osLevel,
            androidVersionFull = android.os.Build.VERSION.RELEASE,
            stackTrace = stackTrace,
            subdivisionCode = java.util.Locale.getDefault().country,
            isAdvancedPowerSaveEnabled = try {
                // The safe cast yields null if the service is unavailable, which then reports
                // "false". Any exception also reports "false".
                val pm = context.getSystemService(android.content.Context.POWER_SERVICE) as? android.os.PowerManager
                ((pm?.isPowerSaveMode) ?: false).toString()
            } catch (_: Throwable) {
                false.toString()
            },
            pid = android.os.Process.myPid().toString(),
        )
    }

    fun scanAnrs(url: String) {
        // Without a reporter, ANR scanning is skipped silently.
        val reporter = anrReporter ?: return
        try {
            val report = crashReport ?: return
            // Reporter failures are counted on the reporter's own metrics and treated as zero
            // reports, so the outer catch only sees errors from the surrounding code.
            val delivered = try {
                reporter.reportAnrs(
                    base = report.c,
                    url = url,
                    deliveryEnqueue = { delivery.enqueuePendingReports() },
                )
            } catch (t: Throwable) {
                MolocoLogger.error(
                    tag = "AppExitInfoAnrReporter",
                    message = "ANR scan failed",
                    cause = t,
                )
                reporter.metrics.recordInternalError("anr_reporter")
                0
            }
            // Logs only when at least one ANR report was persisted.
            if (delivered > 0) {
                MolocoLogger.info(
                    tag = "CrashReportingService",
                    message = "Persisted $delivered ANR report(s) from ApplicationExitInfo",
                )
            }
        } catch (t: Throwable) {
            MolocoLogger.error(
                tag = "CrashReportingService",
                message = "ANR scan failed",
                cause = t,
            )
            metrics.recordInternalError("anr_scan")
        }
    }

    companion object {
        // Walks the cause chain (bounded and cycle-safe) looking for frames of the crash reporter itself.
        fun hasCrashSdkFrame(error: Throwable?): Boolean {
            // An identity-based set tracks throwables by reference rather than equals, so
            // revisiting the same object ends the walk.
            val seen = Collections.newSetFromMap(
                IdentityHashMap<Throwable, Boolean>(),
            )
            var cur: Throwable? = error
            var depth = 0
            // Stops at the end of the chain, after 20 throwables, or on a repeat. For example, a
            // chain A→B→A examines A and B, then ends when add(A) returns false.
            while (cur != null && depth < 20 && seen.add(cur)) {
                for (frame in cur.stackTrace) {
                    // This is a plain prefix match, so it also matches subpackages and any class
                    // name that merely starts with this string.
                    if (frame.className.startsWith("com.moloco.sdk.internal.error.crash")) {
                        return true
                    }
                }
                cur = cur.cause
                depth++
            }
            return false
        }
    }
}
