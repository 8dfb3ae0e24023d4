/*
 * Handles uncaught exceptions by handing the throwable to the reporter's sink, then forwarding it
 * to the previous handler or ending the process.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.MolocoLogger
import kotlin.system.exitProcess

internal class CrashExceptionHandler(
    private val config: CrashReporter,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        try {
            config.sink.capture(e)
        } catch (detectorError: Throwable) {
            try {
                MolocoLogger.error("CrashDetectorService", "Crash handling threw — chaining to the previous handler anyway", detectorError)
                config.store.recordInternalError("detector_swallow")
            } catch (_: Throwable) {
            }
        }
        // Runs even when capture threw; with no previous handler, the process exits with status 2.
        config.previousHandler?.uncaughtException(thread, e) ?: exitProcess(2)
    }
}
