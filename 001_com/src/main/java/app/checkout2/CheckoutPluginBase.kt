/*
 * Base for checkout plugins: subclasses supply the name, view-model store, availability check and
 * checkout setup, while the base handles logging and order deep links. handleDeepLink copies the
 * order fields from the URI's query parameters into an OrderResponseModel and stores it in result
 * only when a status is also present. log and onEvent read callback first, so callback must be set
 * before either runs. AppLogger receives messages only while CheckoutController.instance is
 * non-null.
 */
package app.checkout2

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleObserver as e_2
import app.analytics.CallbackHolder
import app.checkout.AppLogger
import app.checkout.CheckoutController
import app.payments.deeplink.DeeplinkOrderResponse
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.models.OrderResponseDTO
import com.solvivo.paymentlinks.models.OrderResponseModel
import com.solvivo.paymentlinks.models.ProductDTO
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

abstract class CheckoutPluginBase {

    lateinit var callback: CallbackHolder

    /**
     * Stays null until a deep link with a non-empty status and a parsable order arrives; an
     * invalid link leaves any earlier value in place.
     */
    var result: DeeplinkOrderResponse? = null

    abstract fun getViewModelStore(): e_2

    abstract fun getPluginName(): String

    abstract fun setupCheckout(checkoutActivity: CheckoutActivity, configurationObject: Bundle)

    abstract fun isAvailable(context: Context): Boolean

    fun log(tag: String, message: String) {
        // Fails when no callback has been set yet.
        callback
        // Appended to every tag, so "ICheckoutPlugin" is logged as "ICheckoutPlugin(v1.0.0)".
        val plugin = "(v1.0.0)"
        if (CheckoutController.instance == null)
        {
            return
        }
        AppLogger.logEvent(Log.INFO, tag + plugin, message)
    }

    /** Fails, as log does, when the plugin was never registered. */
    fun onEvent() {
        callback
    }

    /**
     * The checkout screen of this plugin has closed, so the user is back: the controller checks
     * the order's status.
     */
    fun cleanup() {
        CheckoutController.instance?.validateOrder(false)
    }

    fun handleDeepLink(uri: Uri) {
        log("ICheckoutPlugin", "onDeepLinkReceived(): " + uri)
        val status = uri.getQueryParameter("status")
        val orderResponse: OrderResponseModel? = try {
            // Any exception while building the order falls to the catch and yields null, for
            // example a products value that is not a JSON list of ProductDTO or a totalSum that is
            // not a number; a missing totalSum just becomes null.
            OrderResponseDTO(
                date = uri.getQueryParameter("date"),
                sessionId = uri.getQueryParameter("sessionId"),
                bundleName = uri.getQueryParameter("bundleName"),
                bundleId = uri.getQueryParameter("bundleId"),
                bundleSKU = uri.getQueryParameter("bundleSKU"),
                products = Json.decodeFromString(
                    ListSerializer(ProductDTO.serializer()),
                    uri.getQueryParameter("products") ?: ""
                ),
                totalSum = uri.getQueryParameter("totalSum")?.toDouble(),
                totalSumCurrency = uri.getQueryParameter("totalSumCurrency"),
                userId = uri.getQueryParameter("userId"),
                userCountry = uri.getQueryParameter("userCountry"),
                paymentMethodName = uri.getQueryParameter("paymentMethodName"),
                orderId = uri.getQueryParameter("orderId")
            ).let {
                OrderResponseModel(it, uri.getQueryParameter("purchaseId"))
            }
        } catch (e: Exception) {
            if (CheckoutController.instance != null) {
                AppLogger.logEvent(Log.INFO, "Uri.toOrderResponseModel()", e.message.toString())
            }
            null
        }

        // The status is read apart from the order, so a link whose order parses but whose status
        // is missing or empty is still rejected.
        if (status.isNullOrEmpty() || orderResponse == null) {
            log("ICheckoutPlugin", "onDeepLinkReceived(): Invalid data")
        } else {
            result = DeeplinkOrderResponse(status, orderResponse)
            log("ICheckoutPlugin", "onDeepLinkReceived(): data parsed - $result")
        }
    }
}
