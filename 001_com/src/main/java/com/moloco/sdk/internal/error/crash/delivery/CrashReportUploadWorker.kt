package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.moloco.sdk.internal.MolocoLogger

/**
 * Uploads one already-persisted crash report.
 *
 * If delivery is deferred to a future time, the report is rescheduled with an
 * initial delay.
 */
internal class CrashReportUploadWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    /**
     * Failure is terminal (never retried); retry applies only to the unknown-gate, the deferred
     * (with no future delivery time) and the exception paths, each capped at MaxDeliveryAttempts.
     */
    override suspend fun doWork(): Result {
        return try {
            // -1 marks a missing row id and is rejected below.
            val rowId = inputData.getLong(InputDataKeys.crashReportRowId, -1L)
            val eventId = inputData.getString(InputDataKeys.crashReportEventId)
            val deliveryEnabled = deliveryEnabledForWmDispatch()

            // The gate is checked before input validation, so disabled delivery stops even
            // malformed work.
            if (deliveryEnabled == false) {
                MolocoLogger.info(
                    TAG,
                    "Crash report delivery disabled by last-known config — stopping",
                )
                return Result.failure()
            }
            // The key has never been written, or reading it threw.
            if (deliveryEnabled == null) {
                MolocoLogger.info(
                    TAG,
                    "Crash report delivery deferred — config not yet known",
                )
                return if (runAttemptCount >= MaxDeliveryAttempts) {
                    Result.failure()
                } else {
                    Result.retry()
                }
            }
            // Malformed input is only reached once the gate is true.
            if (rowId == -1L || eventId == null) {
                // Malformed input: nothing to deliver, so treat as terminal.
                return Result.success()
            }

            when (val outcome = CrashReportDependencies.uploaderFactory(applicationContext).upload(rowId, "workmanager")) {
                is DeliverySucceeded -> Result.success()
                is DeliveryDropped -> {
                    MolocoLogger.info(TAG, "Crash report dropped: ${outcome.reason}")
                    // Success rather than retry, so a dropped report is not attempted again.
                    Result.success()
                }
                is DeliveryDeferred -> scheduleDelivery(
                    rowId = rowId,
                    deliverAfter = outcome.deliverAfter,
                    eventId = eventId,
                )
            }
        } catch (e: Throwable) {
            // Any throwable, including one from the uploader, retries with backoff until the
            // attempt cap.
            MolocoLogger.error(TAG, "Crash report delivery attempt failed", e)
            if (runAttemptCount >= MaxDeliveryAttempts) {
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    fun scheduleDelivery(
        rowId: Long,
        deliverAfter: Long?,
        eventId: String,
    ): Result {
        val now = System.currentTimeMillis()
        // With no time, or a time already passed, there is nothing to wait for.
        if (deliverAfter != null && deliverAfter > now) {
            (CrashReportDependencies.schedulerFactory(applicationContext) as CrashReportScheduler2).enqueueDelivery(
                rowId = rowId,
                eventId = eventId,
                delayMillis = deliverAfter - now,
                existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE,
            )
            // The delayed request reuses this event's unique name with APPEND_OR_REPLACE, so it
            // chains after this run, which then ends as success.
            return Result.success()
        }

        // No future delivery time to wait for: let WorkManager retry until the attempts run out.
        return if (runAttemptCount >= MaxDeliveryAttempts) Result.failure() else Result.retry()
    }

    /**
     * Reads the persisted gate before constructing the delivery graph.
     */
    private fun deliveryEnabledForWmDispatch(): Boolean? = try {
        // Any read error yields null, which is handled like an unknown config.
        applicationContext.getSharedPreferences("moloco_crash_reporting", Context.MODE_PRIVATE)
            .let { p ->
                if (p.contains("wm_delivery_enabled")) {
                    p.getBoolean("wm_delivery_enabled", false)
                } else {
                    null
                }
            }
    } catch (e: Throwable) {
        null
    }

    /**
     * These strings must match the keys written by CrashReportScheduler2.
     */
    private object InputDataKeys {
        const val crashReportRowId = "crash_report_row_id"
        const val crashReportEventId = "crash_report_event_id"
    }

    private companion object {
        const val TAG = "CrashReportUploadWorker"
        // Run attempts after which delivery gives up instead of retrying.
        const val MaxDeliveryAttempts = 10
    }
}
