/*
 * Checkout plugin that opens a URL from the setup bundle in an external browser via an ACTION_VIEW
 * intent. When no URL is given, it reports an error to the checkout controller instead. It always
 * reports itself available and supplies a lifecycle observer built around itself.
 */
package checkout.plugins.externalbrowser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LifecycleObserver as e_2
import app.analytics.CallbackHolder
import app.checkout.CheckoutController
import app.checkout2.CheckoutPluginBase
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.plugins.externalbrowser.ExternalBrowserPluginLifecycleObserver
import errors.ErrorCode

class ExternalBrowserPlugin : CheckoutPluginBase() {

    var opened = false

    override fun getPluginName(): String = Companion.PLUGIN_NAME

    override fun getViewModelStore(): e_2 = ExternalBrowserPluginLifecycleObserver(this)

    override fun isAvailable(context: Context): Boolean = true

    override fun setupCheckout(checkoutActivity: CheckoutActivity, bundle: Bundle) {
        // A missing plugin_param_url key reports BROWSER_COULD_NOT_BE_OPENED and launches nothing;
        // if CheckoutController.instance is null, that error goes nowhere.
        val url = bundle.getString("plugin_param_url")
        if (url == null) {
            callback
            CheckoutController.instance?.handleCheckoutError(ErrorCode.BROWSER_COULD_NOT_BE_OPENED, true)
            return
        }
        this.openExternalBrowser(url, checkoutActivity)
    }

    private fun openExternalBrowser(url: String, checkoutActivity: CheckoutActivity) {
        callback
        CallbackHolder.log("CHECKOUT_SDK_EXTERNAL_BROWSER", "Launching external browser")

        log("ExternalBrowserPlugin.openExternalBrowser", "Attempting to open: $url")
        // Uri.parse does not validate, so a malformed URL reaches startActivity unchanged.
        val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
        checkoutActivity.startActivity(intent)
    }

    companion object {
        private const val PLUGIN_NAME = "plugin_checkout_external"
    }
}
