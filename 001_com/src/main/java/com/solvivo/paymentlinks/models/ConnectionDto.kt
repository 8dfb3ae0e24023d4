/*
 * Serializable request and response timeouts, each defaulting to 30000 when absent.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionDto(
    val requestTimeout: Int = 30000,
    val responseTimeout: Int = 30000,
)
