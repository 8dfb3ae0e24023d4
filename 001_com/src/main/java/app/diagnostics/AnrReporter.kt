/*
 * Scans the system's list of processes in an error state for a not-responding entry with this
 * app's UID. When it finds one, it captures the main thread's current stack as a JSON array string
 * and submits it as a report. A stack identical to the previously submitted one is skipped.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import app.render.ReportUtils
import crash.CrashReporter
import org.json.JSONArray
import reporting.AnrReport
import session.SessionEvent
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrReporter {
    @JvmField val uid = android.os.Process.myUid()
    @JvmField val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the JSON text of the last submitted stack. It starts empty, and the JSON text is at
     * least "[]", so the first reportable stack always differs from it.
     */
    @JvmField var lastStack = ""

    @JvmStatic
    fun reportAnrStack(activityManager: ActivityManager) {
        if (CrashReporter.isDisabled(AnrReporter::class.java)) {
            return
        }
        try {
            // A null list means no process is in an error state, so there is nothing to report.
            val processesInError = activityManager.processesInErrorState ?: return
            for (errorItem in processesInError) {
                if (errorItem.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || errorItem.uid != uid) {
                    continue // Skip this error item if not an ANR or if the UID doesn't match
                }

                val mainThread = Looper.getMainLooper().thread
                val stackTrace = mainThread.stackTrace
                val stackTraceJson = JSONArray()
                for (element in stackTrace) {
                    stackTraceJson.put(element.toString())
                }
                val stackTraceString = stackTraceJson.toString()
                // Comparing against lastStack means a hang sampled repeatedly with the same
                // main-thread stack produces only one report.
                if (stackTraceString != lastStack && ReportUtils.isReportable(mainThread)) {
                  lastStack = stackTraceString
                  AnrReport.create(errorItem.shortMsg, stackTraceString).submit()
                }
            }
        } catch (e: Throwable) {
            CrashReporter.logError(AnrReporter::class.java, e)
        }
    }

    @JvmField val queue = SessionEvent(8)
}
