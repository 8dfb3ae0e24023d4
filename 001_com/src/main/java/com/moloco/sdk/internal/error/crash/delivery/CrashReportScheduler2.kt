/*
 * Turns stored crash reports into WorkManager jobs that run CrashReportUploadWorker.
 * enqueuePendingReports asks the repository for reports at the current time and enqueues one job
 * per report, delayed until its start time. enqueueDelivery builds each request with a network
 * requirement, exponential backoff and the row id and event id as input, then passes it to the
 * unique-work enqueuer under a name built from the event id. The upload worker also calls
 * enqueueDelivery to reschedule deferred reports.
 */
package com.moloco.sdk.internal.error.crash.delivery

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.UniqueWorkEnqueuer
import java.util.concurrent.TimeUnit

/**
 * Schedules crash report delivery as one-time WorkManager jobs.
 */
internal class CrashReportScheduler2(
    private val workScheduler: UniqueWorkEnqueuer,
    private val repository: CrashReportRepository,
) : CrashReportScheduler {

    private val clock: () -> Long = System::currentTimeMillis

    override suspend fun enqueuePendingReports() {
        // Enqueue each pending report, delayed until its start time.
        repository.deleteExpiredReports(clock()).forEach { pendingReport ->
            val delayMillis = (pendingReport.startTime - clock()).coerceAtLeast(0L)
            // The delay is startTime minus now, floored at 0: a start 5,000 ms ahead gives 5,000,
            // and one already past gives 0. KEEP leaves a job already enqueued for the same event
            // untouched.
            enqueueDelivery(
                rowId = pendingReport.timestamp,
                eventId = pendingReport.eventId,
                delayMillis = delayMillis,
                existingWorkPolicy = ExistingWorkPolicy.KEEP,
            )
        }
    }

    fun enqueueDelivery(
        rowId: Long,
        eventId: String,
        delayMillis: Long,
        existingWorkPolicy: ExistingWorkPolicy,
    ) {
        try {
            val requestBuilder =
                OneTimeWorkRequestBuilder<CrashReportUploadWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    )
                    .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        UploadBackoffMillis,
                        TimeUnit.MILLISECONDS,
                    )
                    .setInputData(
                        workDataOf(
                            InputDataKeys.crashReportRowId to rowId,
                            InputDataKeys.crashReportEventId to eventId,
                        ),
                    )

            // A zero delay sets no initial delay, so the job may run as soon as a network is
            // connected.
            if (delayMillis > 0L) {
                requestBuilder.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            }

            workScheduler.enqueue(
                uniqueWorkName = uniqueWorkName(eventId),
                existingWorkPolicy = existingWorkPolicy,
                workRequest = requestBuilder.build(),
            )
        } catch (t: Throwable) {
            // Errors are logged and not rethrown, so one failing report does not stop the loop in
            // enqueuePendingReports.
            MolocoLogger.error(TAG, "Failed to enqueue crash report delivery", t)
        }
    }

    private companion object {
        const val TAG = "CrashReportDelivery"
        /**
         * The first retry waits 30 s, then the wait doubles on each retry (60 s, 120 s, and so on)
         * up to WorkManager's cap.
         */
        const val UploadBackoffMillis = 30_000L

        fun uniqueWorkName(eventId: String) = "moloco_crash_report_$eventId"

        object InputDataKeys {
            /**
             * These must match the keys CrashReportUploadWorker reads.
             */
            const val crashReportRowId = "crash_report_row_id"
            const val crashReportEventId = "crash_report_event_id"
        }
    }
}
