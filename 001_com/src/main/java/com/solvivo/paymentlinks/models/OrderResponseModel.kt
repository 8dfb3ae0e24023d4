/*
 * Holds an order's details as non-null values, built from a response DTO whose fields may be null
 * plus a purchase id passed in separately.
 */
package com.solvivo.paymentlinks.models

data class OrderResponseModel(
    val date: Long,
    val sessionToken: String,
    val offerName: String,
    val offerSku: String,
    val items: List<Product>,
    val price: Double,
    val currency: String,
    val customerId: String,
    val customerCountry: String,
    val paymentMethodName: String,
    val orderId: String,
    val purchaseId: String
) {
    /**
     * Renames DTO fields on the way in (sessionId to sessionToken, bundleName to offerName,
     * totalSum to price, userId to customerId) and turns every null into 0L, 0.0 or an empty
     * string, so a missing value reads the same as a real zero or blank.
     */
    constructor(orderResponseDTO: OrderResponseDTO, purchaseId: String?) : this(
        date = orderResponseDTO.date?.toLong() ?: 0L,
        sessionToken = orderResponseDTO.sessionId ?: "",
        offerName = orderResponseDTO.bundleName ?: "",
        offerSku = orderResponseDTO.bundleSKU ?: "",
        items = toModelMap(orderResponseDTO.products),
        price = orderResponseDTO.totalSum ?: 0.0,
        currency = orderResponseDTO.totalSumCurrency ?: "",
        customerId = orderResponseDTO.userId ?: "",
        customerCountry = orderResponseDTO.userCountry ?: "",
        paymentMethodName = orderResponseDTO.paymentMethodName ?: "",
        orderId = orderResponseDTO.orderId ?: "",
        purchaseId = purchaseId ?: ""
    )
}
