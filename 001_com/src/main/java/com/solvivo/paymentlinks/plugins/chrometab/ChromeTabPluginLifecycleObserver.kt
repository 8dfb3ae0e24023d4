/*
 * Drives a ChromeTabPlugin's flags and teardown from the hosting activity's lifecycle. Creation
 * resets the ready, connected and warmed-up flags. The first resume marks the plugin ready, and
 * any later resume is read as the user returning from the browser, which finishes a
 * CheckoutActivity owner. Destruction unbinds the Custom Tabs service connection and the launcher
 * connection, then calls cleanup and clears the plugin's CallbackHolder entries.
 */
package com.solvivo.paymentlinks.plugins.chrometab

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.CallbackHolder
import app.checkout.chrometab.ChromeTabPlugin
import com.solvivo.paymentlinks.CheckoutActivity

/**
 * Observes lifecycle events for [ChromeTabPlugin] to ensure proper cleanup of resources
 * and management of the Custom Tabs Service connection.
 */
internal class ChromeTabPluginLifecycleObserver(
    private val chromeTabState: ChromeTabPlugin
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        chromeTabState.log("ChromeTabPlugin.onCreate", "Starting..")
        chromeTabState.isReady = false
        chromeTabState.isConnected = false
        chromeTabState.isWarmedUp = false
    }

    override fun onResume(owner: LifecycleOwner) {
        chromeTabState.log("ChromeTabPlugin.onResume", "Resuming..")
        // The first resume only arms the flag, so the activity's initial appearance does not
        // finish it; every resume after that finishes the owner.
        if (!chromeTabState.isReady) {
            chromeTabState.isReady = true
        } else {
            chromeTabState.log("ChromeTabPlugin.onResume", "Browser closed or minimized.")
            (owner as? CheckoutActivity)?.finish()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        chromeTabState.log("ChromeTabPlugin.onDestroy", "Destroying..")

        // Unbinding needs the activity as context, so an owner that is not a CheckoutActivity
        // skips all teardown, including cleanup() and CallbackHolder.clear.
        val activity = owner as? CheckoutActivity ?: return

        // --- Custom Tabs Service Cleanup ---
        if (chromeTabState.isConnected) {
            // unbindService throws IllegalArgumentException for a connection that is not bound; in
            // that case the flag and references are left as they were.
            try {
                chromeTabState.serviceConnection?.let { connection ->
                    activity.unbindService(connection)
                    // Clear references after successful unbinding
                    chromeTabState.isConnected = false
                    chromeTabState.serviceConnection = null
                    chromeTabState.session = null
                    chromeTabState.log("ChromeTabPlugin.unbindCtsService", "Service unbound successfully and references cleared")
                }
            } catch (e: IllegalArgumentException) {
                // Service was already unbound
                chromeTabState.log("ChromeTabPlugin.unbindCtsService", "Service already unbound or not set: ${e.message}")
            }
        }

        // --- Launcher Cleanup ---
        chromeTabState.launcher?.let { launcher ->
            // Only unbind if not already unbound
            if (!launcher.isUnbound) {
                launcher.launcherConnection?.let { connection ->
                    launcher.context!!.unbindService(connection)
                }
                launcher.context = null
                // Marking the launcher unbound keeps a repeated destroy from unbinding it a second
                // time.
                launcher.isUnbound = true
            }
        }

        chromeTabState.cleanup()
        CallbackHolder.clear(chromeTabState, chromeTabState.callbackStore)
    }
}
