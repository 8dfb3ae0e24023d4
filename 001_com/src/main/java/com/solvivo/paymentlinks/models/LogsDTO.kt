/*
 * Serializable holder of a log severity that falls back to "info" when decoded input leaves it
 * out.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class LogsDTO(
    val severity: String = "info"
)
