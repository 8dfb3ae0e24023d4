/*
 * Serializable currency formatting settings; every property is nullable with no default, so
 * readers must handle each missing value.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class PricePointsDataModel(
    val currencyCode: String?,
    val currencySymbol: String?,
    val fractionalSeparator: String?,
    val milSeparator: String?,
    val symbolPosition: String?,
    val spacing: Boolean?,
    val multiplier: Int?
)
