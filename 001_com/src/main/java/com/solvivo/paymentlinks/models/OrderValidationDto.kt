/*
 * Serializable settings that fall back to timeout 90000, rate 400 and retry 6 when a field is
 * absent.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderValidationDto(
    val timeout: Int = 90 * 1000,
    val rate: Int = 400,
    val retry: Int = 6
)
