/*
 * Carries one order's details (bundle, products, total, payer and outcome) as a serializable
 * record.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

/**
 * Under default Json settings, only userId, userCountry and reason may be missing when decoding,
 * because they default to null. sessionId is the only field that can change after construction.
 */
@Serializable
data class OrderResponseDTO(
    val date: String?,
    var sessionId: String?,
    val bundleName: String?,
    val bundleId: String?,
    val bundleSKU: String?,
    val products: List<ProductDTO?>?,
    val totalSum: Double?,
    val totalSumCurrency: String?,
    val userId: String? = null,
    val userCountry: String? = null,
    val paymentMethodName: String?,
    val orderId: String?,
    val reason: String? = null
)
