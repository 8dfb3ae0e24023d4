/*
 * Turns crash-reporter events into metric events on the given recorder: delivery results, internal
 * failures at a named step, and whether the feature is on. Each method catches any Throwable from
 * building or recording the event, so a metrics failure never reaches the caller.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.delivery.DeliveryDeferred
import com.moloco.sdk.internal.error.crash.delivery.DeliveryDropped
import com.moloco.sdk.internal.error.crash.delivery.DeliveryOutcome
import com.moloco.sdk.internal.error.crash.delivery.DeliverySucceeded

/**
 * Operational health metrics for the crash reporter. Every call swallows its own errors.
 */
internal class CrashReportingMetrics(private val recorder: MetricsRecorder) {
    /**
     * Success and drop both emit crash_report_sent and are told apart by result. Success adds the
     * delivery path, a drop adds its reason, and a deferred outcome records nothing.
     */
    fun recordDeliveryOutcome(outcome: DeliveryOutcome, deliveryPath: String) {
        try {
            when (outcome) {
                is DeliverySucceeded -> {
                    MolocoLogger.info("CrashReportingMetrics", "Crash report delivered via $deliveryPath")
                    recorder.record(MetricEvent("crash_report_sent").apply { put("result", "success"); put("delivery_path", deliveryPath) })
                }
                is DeliveryDropped -> recorder.record(MetricEvent("crash_report_sent").apply { put("result", "failure"); put("reason", outcome.reason) })
                is DeliveryDeferred -> {
                    // no event for deferred deliveries
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Emits crash_reporting_internal_error tagged with whatever step name the caller passes.
     */
    fun recordInternalError(step: String) {
        try {
            recorder.record(MetricEvent("crash_reporting_internal_error").apply { put("step", step) })
        } catch (_: Throwable) {
        }
    }

    fun recordFeatureEnabled(enabled: Boolean) {
        try {
            // Names the feature crash_reporting, mapping true to success and false to failure.
            recorder.record(MetricEvent("sdk_feature_enabled").apply { put("feature", "crash_reporting"); put("result", if (enabled) "success" else "failure") })
        } catch (_: Throwable) {
        }
    }
}
