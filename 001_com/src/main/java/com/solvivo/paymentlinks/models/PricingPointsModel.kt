/*
 * Serializable price entry holding the USD base, localized and formatted prices, each as text.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class PricingPointsModel(
    val basePriceInUSD: String,
    val localizedPrice: String,
    val formattedPrice: String
)
