package app.utils.dispatch

import app.callbacks.ButtonCallback
import app.checkout.CheckoutController
import app.session.HttpRequests.json
import com.solvivo.paymentlinks.models.OrderResponseDTO
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.models.PricePointsModel

/**
 * Takes a successful answer of the checkout server, by kind. Kind 24 is a price-points body
 * (null when the request failed): first gets the failure, second the decoded price points. Any
 * other kind is a charged order: first is the controller, second the purchase id; the order ends
 * the controller's validation and goes to its listener.
 */
class OrderStatusListener(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (kind == 24) {
            val onFailure = first as ButtonCallback
            val onSuccess = second as ButtonCallback
            val pricePoints = try {
                json.decodeFromString(PricePointsModel.serializer(), result as String? ?: return onFailure("No price points received"))
            } catch (e: Exception) {
                return onFailure("Invalid price points: ${e.message}")
            }
            onSuccess(pricePoints)
        } else {
            val controller = first as CheckoutController
            controller.validating = false
            controller.checkoutCallback.onPurchaseSuccess(OrderResponseModel(result as OrderResponseDTO, second as String))
        }
    }
}
