/*
 * Serializable holder of two string lists, each empty when not provided.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class ValidationsDTO(
    val purchaseId: List<String> = emptyList(),
    val parsedUrl: List<String> = emptyList(),
)
