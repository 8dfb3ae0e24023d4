/*
 * Pairs a status string with the order response model it came with.
 */
package app.payments.deeplink

import com.solvivo.paymentlinks.models.OrderResponseModel

data class DeeplinkOrderResponse(
    val status: String,
    val orderResponseModel: OrderResponseModel
)
