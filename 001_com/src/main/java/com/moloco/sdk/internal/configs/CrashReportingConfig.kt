/*
 * Holds the crash-reporting settings: an on/off switch, the report URL, two delivery-disable flags
 * and a tunables object.
 */
package com.moloco.sdk.internal.configs

import com.moloco.sdk.internal.error.crash.CrashReportingTunables

internal data class CrashReportingConfig(
    val enabled: Boolean,
    val url: String,
    val wmDeliveryDisabled: Boolean,
    val initScanDeliveryDisabled: Boolean,
    // Tunable runtime limits for crash reporting.
    val tunables: CrashReportingTunables,
)
