/*
 * Ties an ExternalBrowserPlugin to the hosting activity's lifecycle with a single opened flag.
 * Creation clears the flag, the first resume sets it, and any later resume is taken as the user
 * returning from the browser, which finishes a CheckoutActivity owner. Destruction runs the
 * plugin's cleanup and clears its CallbackHolder entries.
 */
package com.solvivo.paymentlinks.plugins.externalbrowser

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.CallbackHolder
import com.solvivo.paymentlinks.CheckoutActivity
import checkout.plugins.externalbrowser.ExternalBrowserPlugin

internal class ExternalBrowserPluginLifecycleObserver(
    private val externalBrowserState: ExternalBrowserPlugin
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        externalBrowserState.log("ExternalBrowserPlugin.onCreate", "Starting..")
        externalBrowserState.opened = false
    }

    override fun onResume(owner: LifecycleOwner) {
        externalBrowserState.log("ExternalBrowserPlugin.onResume", "Resuming..")
        if (!externalBrowserState.opened) {
            externalBrowserState.opened = true
        } else {
            externalBrowserState.log("ExternalBrowserPlugin.onResume", "Browser closed or minimized.")
            (owner as? CheckoutActivity)?.finish()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        externalBrowserState.log("ExternalBrowserPlugin.onDestroy", "Destroying..")
        externalBrowserState.cleanup()
        // Unlike the Chrome tab observer, no callback store is passed here, and teardown runs for
        // any owner type.
        CallbackHolder.clear(externalBrowserState, null)
    }
}
