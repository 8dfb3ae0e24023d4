/*
 * Handles the binding to the browser's tab service and carries out the launch that
 * ChromeTabPlugin.setupCheckout deferred. On connect it creates a session, stores it on the plugin
 * and marks it connected. It then launches through i_2 for a TWA or through j for a custom tab. On
 * disconnect it unbinds and clears that state, and all of that state lives on the plugin rather
 * than here.
 */
package app.checkout.chrometab

import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import app.analytics.CallbackHolder
import b5.j
import c2.c_2
import com.solvivo.paymentlinks.CheckoutActivity
import customtabs.i_2
import q.a_2

class ChromeTabServiceConnection(
    val plugin: ChromeTabPlugin,
    val isTwa: Boolean,
    val originUri: Uri,
    val targetUri: Uri,
    val activity: CheckoutActivity,
    val urlString: String
) : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, customTabsClient: CustomTabsClient) {
        plugin.log("ChromeTabPlugin", "onCustomTabsServiceConnected(): name- $name, client- $customTabsClient")
        customTabsClient.d()
        // Stored on the plugin so that both launch paths and the disconnect handler share it.
        plugin.session = customTabsClient.c(null, null)
        plugin.isConnected = true

        // Launch as a TWA when the caller asked for one, otherwise as a custom tab
        if (isTwa) {
            plugin.onEvent()
            CallbackHolder.log("CHECKOUT_SDK_TWA", "Launching TWA")

            // Runs once per plugin instance, because the flag is never reset, even on disconnect.
            if (!plugin.isWarmedUp) {
                plugin.isWarmedUp = true
                plugin.session?.c(2, originUri)
                plugin.session?.c(1, originUri)
            }

            // The request targets the full URL, while the calls above used only the origin.
            val request = c_2(targetUri)
            request.b_4 = 7
            plugin.launcher = i_2(activity)

            plugin.launcher?.a(request, a_2(), null, null, i_2.i)
        } else {
            plugin.onEvent()
            CallbackHolder.log("CHECKOUT_SDK_CCT", "Launching CCT")
            // Opens urlString, the same text targetUri was parsed from.
            j(plugin.session).a().b(activity, Uri.parse(urlString))
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        plugin.log("ChromeTabPlugin", "onServiceDisconnected(): name- $componentName")
        // Unbinds the plugin's stored connection, which setupCheckout sets to this instance before
        // binding.
        plugin.serviceConnection?.let {
            activity.unbindService(it)
        }
        plugin.session = null
        plugin.isConnected = false
    }
}
