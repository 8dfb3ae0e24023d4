package com.moloco.sdk.internal.configs

/**
 * Config slice for the SDK Operational Metrics module.
 *
 * @property reportingUrl Endpoint metrics are reported to.
 * @property pollingIntervalSeconds Polling interval in seconds.
 */
internal data class OperationalMetricsConfig(
    val reportingUrl: String,
    val pollingIntervalSeconds: Int,
)
