/*
 * Serializable log envelope that nests device, SDK and event models beside the log text, trace ID
 * and customer ID.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
internal data class LogModel(
    val log: String,
    val traceId: String,
    val device: DeviceLogModel,
    val sdk: SdkLogModel,
    val event: EventLogModel,
    val customerId: String
)
