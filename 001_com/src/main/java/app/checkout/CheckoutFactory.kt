/*
 * Holds two lambdas: one creating a fresh ErrorCatalog, one that starts a price-point request.
 * pricePointsFetcher does nothing without a current controller. Otherwise it wires a listener with
 * the kind-2 failure and kind-1 success CheckoutCallbacks, logs at level 4 and queues a
 * DispatchRunnable on HttpFetcher's executor.
 */
package app.checkout

import app.checkout.CheckoutController as SessionController
import app.session.HttpFetcher
import app.tasks2.DispatchRunnable
import app.utils.dispatch.OrderStatusListener
import com.solvivo.paymentlinks.config.ConfigManager

object CheckoutFactory {

    val controllerFactory: () -> ErrorCatalog = {
        ErrorCatalog()
    }

    val pricePointsFetcher: () -> Unit = {
        SessionController.instance?.also { controller ->
            val callback = OrderStatusListener(
                24,
                CheckoutCallbacks(controller, 2),
                CheckoutCallbacks(controller, 1)
            )
            AppLogger.logEvent(4, "HttpRequests.getPricePoints", "Requesting price points")
            val url = "${ConfigManager.bootResponse?.paths?.baseUrl}${ConfigManager.bootResponse?.paths?.pricePointsPath}"
            HttpFetcher.executor.execute(DispatchRunnable(16, url, callback))
        }
    }
}
