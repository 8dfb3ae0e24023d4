/*
 * Action that builds a new CheckoutController under the controller's lock and publishes it as the
 * shared instance. Context, callback and a fresh ErrorCatalog are set first. ConfigManager is then
 * initialized with the given settings before initBoot runs on the new controller.
 */
package app.checkout

import android.content.Context
import app.callbacks.Action
import app.checkout.CheckoutController as SessionController
import checkout.plugins.externalbrowser.ExternalBrowserPlugin
import app.checkout.chrometab.ChromeTabPlugin
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase
import com.solvivo.paymentlinks.models.ConfigModel

class CheckoutInitializer(
    private val context: Context,
    private val config: ConfigModel,
    private val customerId: String,
    private val platformIntegrationVersion: String,
    private val purchaseCallback: ICheckoutPurchase,
    ) : Action {

    override operator fun invoke() {
        synchronized(SessionController.lock) {
            SessionController().also {
                it.prevContext = context
                it.checkoutCallback = purchaseCallback
                it.errorHandler = ErrorCatalog()
                ConfigManager.initialize(context, config, customerId, platformIntegrationVersion)
                it.initBoot()
                // AppLogger.logEvent returns early while instance is null, so on a first start
                // anything it is asked to log before this line is dropped.
                SessionController.instance = it
                // Plugins are registered only after the controller is published.
                it.registerPlugin(ExternalBrowserPlugin())
                it.registerPlugin(ChromeTabPlugin())
            }
        }
    }
}
