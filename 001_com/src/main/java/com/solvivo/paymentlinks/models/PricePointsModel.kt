/*
 * Serializable holder pairing a list of price points with one shared data model.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class PricePointsModel(
    val pricingPoints: List<PricingPointsModel>,
    val pricingPointData: PricePointsDataModel
)
