/*
 * Serializable pair linking a currency code to an item price id.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class SupportedCurrencyResponse(
    val currencyCode: String,
    val itemPriceId: String
)
