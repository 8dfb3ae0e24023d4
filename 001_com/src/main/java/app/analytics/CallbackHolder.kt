package app.analytics

import app.analytics2.AnalyticsHandler
import app.checkout2.CheckoutPluginBase
import com.solvivo.paymentlinks.models.ErrorMessage

/**
 * What CheckoutController hands each plugin it registers: handleError reports a plugin's error to
 * the controller's listener.
 */
class CallbackHolder(val handleError: (ErrorMessage) -> Unit) {
    companion object {
        /** Sends an analytics event for a step of a plugin. */
        fun log(eventName: String, message: String) {
            AnalyticsHandler.sendEvent(eventName, message)
        }

        /** Drops the deep-link result the plugin kept for the checkout screen that has closed. */
        fun clear(plugin: CheckoutPluginBase, store: Any?) {
            plugin.result = null
        }
    }
}
