/*
 * Serializable grouping of an order validation object and a connection object; neither has a
 * default, so decoding fails unless both are present.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class NetworkDTO(
    val orderValidation: OrderValidationDto,
    val connection: ConnectionDto
)
