/*
 * Serialized product form whose amount stays a string until Product converts it to Int.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductDTO(
    val name: String,
    val sku: String,
    val amount: String
)
