/*
 * Opens a checkout URL in a browser tab, either as a TWA or as a custom tab (CCT), as the plugin
 * parameters request. setupCheckout reads the URL, gets the package to bind from f_2.c and binds a
 * ChromeTabServiceConnection to it. The launch itself happens later, in that connection's
 * callback, which writes the session and state flags back into this plugin. When the URL or a
 * package is missing, a checkout error goes to CheckoutController instead.
 */
package app.checkout.chrometab

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.LifecycleObserver as e_2
import app.checkout.CheckoutController
import app.checkout2.CheckoutPluginBase
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.plugins.chrometab.ChromeTabPluginLifecycleObserver
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.f_2
import customtabs.i_2
import errors.ErrorCode

class ChromeTabPlugin : CheckoutPluginBase() {

    /**
     * Set by the connection only on the TWA path.
     */
    var launcher: i_2? = null
    /**
     * Set when the service connects and cleared to null on disconnect.
     */
    var session: CustomTabsSession? = null
    /**
     * Kept so the connection's disconnect handler can unbind this same object.
     */
    var serviceConnection: ChromeTabServiceConnection? = null
    var isReady: Boolean = false
    var isConnected: Boolean = false
    /**
     * Once true, later connections skip the two session calls made with the origin.
     */
    var isWarmedUp: Boolean = false
    var callbackStore: Any? = null

    override fun getPluginName(): String {
        return "plugin_checkout_chrome_tab"
    }

    /**
     * Returns a new observer wrapping this plugin on every call.
     */
    override fun getViewModelStore(): e_2 {
        return ChromeTabPluginLifecycleObserver(this)
    }

    /**
     * Uses the same non-null check that setupCheckout uses to pick the package it binds to.
     */
    override fun isAvailable(context: Context): Boolean {
        return f_2.c(context) != null
    }

    override fun setupCheckout(activity: CheckoutActivity, pluginParams: Bundle) {
        // With no URL, fires onEvent, reports BROWSER_COULD_NOT_BE_OPENED and returns before any
        // binding.
        val urlString = pluginParams.getString("plugin_param_url") ?: run {
            onEvent()
            CheckoutController.instance?.handleCheckoutError(ErrorCode.BROWSER_COULD_NOT_BE_OPENED, true)
            return
        }
        // Bundle.getBoolean gives false for an absent key, so a missing flag means CCT.
        val isTwa = pluginParams.getBoolean("plugin_param_is_twa")

        val browserType = if (isTwa) "TWA" else "CCT"
        log("ChromeTabPlugin.openCustomTab", "Attempting to open ($browserType): $urlString")

        val packageNameToUse = f_2.c(activity)

        if (packageNameToUse != null) {
            val targetUri = Uri.parse(urlString)
            val originUri = Uri.parse("https://${targetUri.host}")

            log("ChromeTabPlugin.openCustomTab", "Available Browser: $packageNameToUse")

            // Assigned before binding so that onServiceDisconnected can read it from the plugin.
            serviceConnection = ChromeTabServiceConnection(
                this,
                isTwa,
                originUri,
                targetUri,
                activity,
                urlString
            )

            // The boolean result is only logged. The launch continues in
            // onCustomTabsServiceConnected.
            val bindResult = CustomTabsClient.bindCustomTabsService(activity, packageNameToUse, serviceConnection!!)
            log("ChromeTabPlugin.openCustomTab", "Service bound: $bindResult")
        } else {
            // Finishes the activity before reporting BROWSER_DISABLED_OR_NOT_AVAILABLE.
            activity.finish()

            onEvent()
            CheckoutController.instance?.handleCheckoutError(ErrorCode.BROWSER_DISABLED_OR_NOT_AVAILABLE, true)
        }
    }

}
