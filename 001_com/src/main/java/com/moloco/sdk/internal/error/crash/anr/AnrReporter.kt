/*
 * Turns Android ANR exit records into crash payloads and saves them. reportAnrs reads exit records
 * on API 30 and up. It keeps ANR exits that are newer than a watermark stored in shared
 * preferences and no older than 90 days, then walks them oldest first. buildReport parses each
 * trace with AnrTraceParser and keeps it only when the main thread has an SDK frame, using
 * buildThreads to convert every thread's frames. Saved reports go to the repository and
 * storageCallback, and the watermark is persisted so later scans skip exits already seen.
 */
package com.moloco.sdk.internal.error.crash.anr

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.emoji2.text.n_2
import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.internal.error.crash.CrashReportingMetrics
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.StackTraceFilter
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.model.AppContext
import com.moloco.sdk.internal.error.crash.model.AppInfo
import com.moloco.sdk.internal.error.crash.model.CrashPayload
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.DeviceInfo
import com.moloco.sdk.internal.error.crash.model.ErrorEvent
import com.moloco.sdk.internal.error.crash.model.ExceptionCause
import com.moloco.sdk.internal.error.crash.model.ExceptionDump
import com.moloco.sdk.internal.error.crash.model.ExceptionList
import com.moloco.sdk.internal.error.crash.model.OsInfo
import com.moloco.sdk.internal.error.crash.model.PlatformInfo
import com.moloco.sdk.internal.error.crash.model.ProguardMapping
import com.moloco.sdk.internal.error.crash.model.RuntimeInfo
import com.moloco.sdk.internal.error.crash.model.Session
import com.moloco.sdk.internal.error.crash.model.StackTrace
import com.moloco.sdk.internal.error.crash.model.ThreadFrame
import com.moloco.sdk.internal.error.crash.model.ThreadList
import com.moloco.sdk.internal.error.crash.model.UserInfo
import exitinfo.ExitInfoRecord
import exitinfo.ExitInfoSource
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * tunables is invoked at each use, so the frame, thread and per-scan caps follow its current
 * values.
 */
internal class AnrReporter(
    private val exitInfoSource: ExitInfoSource,
    private val context: n_2,
    private val traceParser: AnrTraceParser,
    private val repository: CrashReportRepository,
    private val metrics: CrashReportingMetrics,
    private val tunables: () -> CrashReportingTunables,
) {

    private val clock: () -> Long = System::currentTimeMillis

    /**
     * Parsed frames are reversed so the first trace frame ends up last, and takeLast keeps those
     * nearest it: frames [f0..f4] with a cap of 3 become [f2, f1, f0].
     */
    fun buildThreads(thread: ThreadSnapshot): StackTrace =
        StackTrace(
            thread.frames
                .map { frame ->
                    ThreadFrame(
                        methodName = frame.methodName,
                        className = frame.className,
                        file = frame.fileName,
                        line = frame.lineNumber,
                        column = null,
                        inApp = StackTraceFilter.isSdkClass(frame.className),
                    )
                }
                .reversed()
                .takeLast(tunables().maxFramesPerStack)
        )

    /**
     * Returns the number of reports saved in this scan, which can be fewer than the ANRs detected;
     * storageCallback gets the Long from saveReport and the event id.
     */
    fun reportAnrs(
        info: AppInfo,
        installationId: String,
        storageCallback: (Long, String) -> Unit,
    ): Int {
        val scanTime = clock()
        val prefs = context.a.getSharedPreferences("moloco_crash_reporting", Context.MODE_PRIVATE)
        var watermark = prefs.getLong("anr_watermark_ms", 0L)

        // ApplicationExitInfo exists from API 30; below that, or if reading throws, there are no
        // records and the scan returns 0.
        val records: Iterable<ExitInfoRecord>? =
            if (exitInfoSource.sdkInt() >= 30) runCatching { exitInfoSource.readExits() }.getOrNull()
            else null

        // The strict comparison keeps an exit whose timestamp equals the watermark from being
        // reported twice, and the ascending order makes the watermark end at the newest exit
        // handled.
        val eligible = (records ?: emptyList())
            .filter { exit -> exit.reason == ApplicationExitInfo.REASON_ANR }
            .filter { exit -> exit.timestamp > watermark }
            // only exits from the last 90 days
            .filter { exit -> exit.timestamp > scanTime - 7_776_000_000L }
            .sortedWith(compareBy { it.timestamp })

        val topEligible = if (eligible.isEmpty()) return 0 else eligible

        var enqueued = 0
        for (exit in topEligible) {
            // An exit with no trace stream, or whose trace yields no payload, still advances the
            // watermark below.
            val payload = exit.traceStream
                ?.let { stream -> buildReport(exit, stream, info, info.appVersion, exit.timestamp) }

            if (payload != null) {
                try {
                    // This counts every detected ANR, including those past the cap, and a failure
                    // to record is swallowed so the scan continues.
                    metrics.recorder.record(MetricEvent("moloco_anr_detected"))
                } catch (e: Throwable) {
                }
                // Exits past maxAnrsPerScan are not saved, yet their timestamps still raise the
                // watermark, so later scans do not revisit them.
                if (enqueued < tunables().maxAnrsPerScan) {
                    // A null result stops the loop before the watermark moves, so this exit and
                    // all later ones stay eligible next scan.
                    val savedPath = repository.saveReport(payload, info.appVersion, installationId, scanTime)
                        ?: break
                    storageCallback(savedPath, payload.eventId)
                    enqueued += 1
                }
            }
            watermark = exit.timestamp
        }

        // The stored value is only ever raised, and apply writes it asynchronously.
        if (watermark > prefs.getLong("anr_watermark_ms", 0L)) {
            prefs.edit().putLong("anr_watermark_ms", watermark).apply()
        }
        return enqueued
    }

    private fun buildReport(
        exit: ExitInfoRecord,
        stream: InputStream,
        info: AppInfo,
        appVersion: String,
        timestampMs: Long,
    ): CrashPayload? {
        // The whole trace is read into memory as UTF-8, and use closes the stream even if reading
        // throws.
        val text = stream.use { it.readBytes().toString(Charsets.UTF_8) }

        val threads = traceParser.parseThreads(text)
        // Null is returned when there is no thread named "main" or none of its frames passes
        // StackTraceFilter.isSdkClass.
        val mainThread = threads.firstOrNull { it.name == "main" } ?: return null
        val hasAppCode = mainThread.frames.isNotEmpty() &&
            mainThread.frames.any { StackTraceFilter.isSdkClass(it.className) }
        if (!hasAppCode) return null

        // The formatter uses UTC, so the literal Z suffix holds; both crash window extras get this
        // one value.
        val isoFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .also { it.timeZone = TimeZone.getTimeZone("UTC") }
        val timestampIso = isoFormatter.format(timestampMs)

        // A dashless random UUID gives a new 32-character hex id per report.
        val eventId = java.util.UUID.randomUUID().toString().replace("-", "")
        // Integer division drops milliseconds: 1_234_567 ms becomes 1_234 s.
        val timestampSec = timestampMs / 1000

        val error = ErrorEvent(
            type = "ApplicationNotResponding",
            module = null,
            reason = exit.description ?: "Application Not Responding",
            threadId = mainThread.threadId,
            queue = ExceptionCause("AppExitInfo"),
            stacktrace = buildThreads(mainThread),
        )

        // the main thread goes first, before every other thread that has frames
        val orderedThreads = (listOf(mainThread) + threads.filterNot { it === mainThread }.filter { it.frames.isNotEmpty() })
            .take(tunables().maxThreadsPerAnr)

        val threadList = ThreadList(
            values = orderedThreads.map { t ->
                Session(
                    threadId = t.threadId,
                    crashed = t === mainThread,
                    name = t.name,
                    stacktrace = buildThreads(t),
                )
            }
        )

        // debugMeta is null when proguardUuid is null or blank.
        val exceptionList = info.proguardUuid
            .takeUnless { it.isNullOrBlank() }
            ?.let { ExceptionList(listOf(ProguardMapping(it))) }

        val payload = CrashPayload(
            eventId = eventId,
            timestamp = timestampSec,
            platform = PlatformInfo(),
            exception = ExceptionDump(listOf(error)),
            threads = threadList,
            debugMeta = exceptionList,
            releaseInfo = CrashReport(
                app = AppContext(
                    id = info.bundleId,
                    name = info.appName,
                    version = appVersion,
                    type = info.executablePath,
                    buildType = info.moduleName,
                ),
                device = DeviceInfo(
                    model = info.deviceModel,
                    manufacturer = info.manufacturer,
                    arch = info.arch,
                    locale = info.locale,
                    memorySize = info.totalMemory,
                    processorCount = info.processors,
                    charging = info.charging,
                ),
                os = OsInfo(
                    name = info.osVersion,
                    version = info.apiLevel,
                ),
                runtime = RuntimeInfo(name = info.runtimeName),
                user = UserInfo(
                    id = java.util.UUID.randomUUID().toString().replace("-", ""),
                    installationId = java.util.UUID.randomUUID().toString().replace("-", "").takeLast(16),
                ),
            ),
            context = mapOf(
                "platform" to "android",
                "OS" to "Android ${Build.VERSION.RELEASE}",
                "App" to info.appName,
                "AppVersion" to appVersion,
                "BundleID" to info.bundleId,
                "appVersionMismatch" to "false",
            ),
            extras = buildMap {
                info.idfa?.let { put("idfa", it) }
                put("regionFormat", info.regionFormat)
                put("lowPowerModeEnabled", info.lowPowerModeEnabled)
                put("pid", info.pid)
                put("crashWindowBegin", timestampIso)
                put("crashWindowEnd", timestampIso)
                // Lower importance values mean more important processes, so this is "true" for
                // foreground or above.
                put("anrForeground", (exit.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND).toString())
            },
        )
        return payload
    }
}
