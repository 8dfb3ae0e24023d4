/*
 * One ButtonCallback class whose kind, fixed at construction, picks which checkout outcome it
 * reports to the controller's checkoutCallback. Kinds 0 and 2 treat the result as an error string.
 * They log it at level 2 and build an ErrorMessage, with code 2000 for boot and 1006 for price
 * points and the UNKNOWN_ERROR text as fallback. They then send an analytics error and call the
 * matching failure callback. Kind 1 passes a PricePointsModel to onPricePointsSuccess, while kind
 * 3 and any other kind hand a cancel code to handleCheckoutError.
 */
package app.checkout

import app.analytics2.AnalyticsHandler
import app.callbacks.ButtonCallback
import app.checkout.CheckoutController as SessionController
import errors.ErrorCode
import com.solvivo.paymentlinks.models.ErrorMessage
import com.solvivo.paymentlinks.models.PricePointsModel

class CheckoutCallbacks(
    private val controller : SessionController,
    private val kind: Int
) : ButtonCallback{

    override operator fun invoke(result : Any){
        when(kind) {
            0 -> {
                // The bare cast smart-casts result for the calls below and throws
                // ClassCastException for any other type.
                result as String
                AppLogger.logEvent(
                    2,
                    "CheckoutController.bootUp",
                    result
                )

                val message = ErrorMessage(
                    2000,
                    controller.errorHandler.messages[ErrorCode.BOOT_INITIALIZATION] ?: controller.errorHandler.messages[ErrorCode.UNKNOWN_ERROR]!!,
                    null
                )
                AnalyticsHandler.sendEvent(
                    "CHECKOUT_SDK_ERROR",
                    "CHECKOUT_SDK_BOOT_LOADED",
                    message.code,
                    message.message
                )
                controller.checkoutCallback.onInitializeFailed(message)
            }
            1 -> {
                result as PricePointsModel
                // The app's success callback runs before the analytics event is sent.
                controller.checkoutCallback.onPricePointsSuccess(result)
                AnalyticsHandler.sendEvent(
                    "CHECKOUT_SDK_PRICE_POINTS",
                    "Price Points Fetched Successfully",
                )
            }
            2 -> {
                result as String
                AppLogger.logEvent(
                    2,
                    "CheckoutController.getPricePoints",
                    result
                )

                val message = ErrorMessage(
                    1006,
                    controller.errorHandler.messages[ErrorCode.HTTP_PRICE_POINTS_REQUEST] ?: controller.errorHandler.messages[ErrorCode.UNKNOWN_ERROR]!!,
                    null
                )
                AnalyticsHandler.sendEvent(
                    "CHECKOUT_SDK_ERROR",
                    "CHECKOUT_SDK_PRICE_POINTS",
                    message.code,
                    message.message
                )
                controller.checkoutCallback.onPricePointsFail(message)
            }
            3 -> {
                // Only the type is checked here; the Boolean value itself is never read.
                result as Boolean
                controller.handleCheckoutError(ErrorCode.PURCHASE_CANCELED, true)
            }
            else -> {
                // Any kind other than 0 to 3 lands here, so such a callback must be given a String
                // or the cast throws.
                result as String
                controller.handleCheckoutError(ErrorCode.PURCHASE_ALREADY_CANCELED, true)
            }
        }
    }
}
