/*
 * Serializable event record with an integer severity, source, message, and time kept as both a
 * string and a Long.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
internal data class EventLogModel(
    val severity: Int,
    val sourceName: String,
    val message: String,
    val date: String,
    val timeStamp: Long,
)
