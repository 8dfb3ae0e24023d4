/*
 * Serializable price with its currency; both fields are mutable and have no defaults.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
internal data class PriceDetailModel(
    var price: Int,
    var currency: String
)
