/*
 * Hosts one checkout launch. onCreate gives up when no CheckoutController exists, otherwise makes
 * the window transparent and edge-to-edge, then handleIntent reads the url_key extra. With a URL
 * it picks a checkout plugin from the configured browser mode, may start and bind CheckoutService
 * as a foreground service, and hands the URL and this activity's lifecycle to the plugin.
 * Deep-link data arriving later, through onNewIntent or a fresh intent, goes to the plugin named
 * in pluginType. onResume finishes once the controller is gone, and onDestroy stops any service
 * this instance started.
 */
package com.solvivo.paymentlinks

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import app.services.ServiceAvailabilityChecker
import c3.n2_2
import c3.o2_2
import c3.p2_2
import app.checkout.AppLogger
import app.checkout.CheckoutBinder
import app.checkout.CheckoutController
import com.solvivo.paymentlinks.config.ConfigManager
import connection.CheckoutServiceConnection
import errors.ErrorCode
import state.StateHolder
import app.render.d_2
import xf.c_2

class CheckoutActivity : ComponentActivity() {

    /**
     * Kept so onDestroy can stop the service this activity started; stays null when no service was
     * started.
     */
    private var serviceIntent: Intent? = null
    var binder: CheckoutBinder? = null

    /**
     * Set only when handleIntent launches a plugin; the deep-link paths look the plugin up again
     * by this name.
     */
    private lateinit var pluginType: String
    private var serviceConnection: CheckoutServiceConnection? = null

    private val stateHolder = StateHolder(17)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (CheckoutController.instance == null) {
            finish()
            return
        }

        // bootLoaded is the flag that BridgeAPI.setPortraitOrientationLock writes.
        if (ConfigManager.bootLoaded) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        d_2.C(window, true)
        val insetsCompat = c_2(window.decorView)

        // API 30 and up, 26 to 29, and below 26 each get their own helper class; all three take
        // the window and the insets object, then receive the status-bar and navigation-bar inset
        // types.
        val edgeHelper = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> p2_2(
                window,
                insetsCompat
            )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> o2_2(
                window,
                insetsCompat
            )

            else -> n2_2(
                window,
                insetsCompat
            )
        }
        edgeHelper.m(
            WindowInsetsCompat.Type.statusBars()
        )
        edgeHelper.m(
            WindowInsetsCompat.Type.navigationBars()
        )
        edgeHelper.u()
        AppLogger.logEvent(4, "CheckoutActivity.onCreate", "Browser activity created")

        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        val data = intent?.data
        val urlKey = intent?.getStringExtra("url_key")

        AppLogger.logEvent(
            4, "CheckoutActivity.handleIntent",
            "Intent handler triggered, data: $data, url: $urlKey"
        )

        // A launch needs no data URI and a live controller; an intent carrying data, or one
        // arriving with no controller, takes the deep-link branch below.
        if (data == null && CheckoutController.instance != null) {
            // The extra is removed from this Intent object, so a later read of it returns null.
            intent?.removeExtra("url_key")
            if (urlKey != null) {
                val urlParams = Bundle().apply { putString("plugin_param_url", urlKey) }

                // Example: browserMode "twa" outside webview mode selects
                // plugin_checkout_chrome_tab with plugin_param_is_twa true; "external" wins over
                // webview mode because it is checked first.
                pluginType = when {
                    ConfigManager.bootResponse?.settings?.presentation?.browserMode == "external" -> {
                        "plugin_checkout_external"
                    }

                    ConfigManager.isWebViewMode() -> {
                        "plugin_checkout_webview"
                    }

                    else -> {
                        urlParams.putBoolean(
                            "plugin_param_is_twa",
                            ConfigManager.bootResponse?.settings?.presentation?.browserMode == "twa"
                        )

                        "plugin_checkout_chrome_tab"
                    }
                }

                if (pluginType != "plugin_checkout_webview") {
                    // The service is used only outside webview mode, and only when
                    // ConfigManager.loggingEnabled (set through BridgeAPI.setCheckoutServiceMode)
                    // is true and ServiceAvailabilityChecker allows a start.
                    if (ConfigManager.loggingEnabled && ServiceAvailabilityChecker.canStartService(this)) {

                        AppLogger.logEvent(
                            4,
                            "CheckoutActivity.startCheckoutService",
                            "Starting foreground service"
                        )

                        serviceConnection = CheckoutServiceConnection(this)
                        serviceIntent = Intent(this, CheckoutService::class.java)
                        // Started as a foreground service before binding, so it keeps running
                        // apart from the binding; onDestroy stops it through serviceIntent.
                        ContextCompat.startForegroundService(this, serviceIntent!!)
                        bindService(
                            serviceIntent!!,
                            serviceConnection!!,
                            Context.BIND_DEBUG_UNBIND
                        )
                    }
                }

                AppLogger.logEvent(
                    4, "CheckoutActivity.launchPlugin",
                    "Launching plugin - $pluginType"
                )

                val plugin = CheckoutController.instance?.findPlugin(pluginType)

                if (plugin != null) {
                    plugin.log(
                        "ICheckoutPlugin",
                        "launch(): Setting lifecycle observer (state - ${this@CheckoutActivity.lifecycle.currentState})"
                    )
                    plugin.result = null
                    lifecycle.addObserver(plugin.getViewModelStore())
                    plugin.setupCheckout(this, urlParams)
                } else {
                    // A missing plugin is reported as BROWSER_COULD_NOT_BE_OPENED; this branch
                    // does not finish the activity.
                    CheckoutController.instance?.handleCheckoutError(
                        ErrorCode.BROWSER_COULD_NOT_BE_OPENED,
                        true,
                    )
                }
            } else {
                AppLogger.logEvent(
                    4,
                    "CheckoutActivity.handleIntent",
                    "No action taken, finishing."
                )
                // Without a URL there is nothing to launch.
                finish()

            }
        } else {
            // pluginType is set only by a launch in this instance; a new instance that a deep link
            // starts has no plugin to hand it to and just finishes.
            data?.takeIf { ::pluginType.isInitialized }?.let {
                val plugin = CheckoutController.instance?.findPlugin(pluginType)
                plugin?.handleDeepLink(it)
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceIntent?.let { stopService(it) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Requires pluginType to have been set by an earlier launch in this instance; reading it
        // unset throws UninitializedPropertyAccessException.
        intent?.data?.let {
            val plugin = CheckoutController.instance?.findPlugin(pluginType)
            plugin?.handleDeepLink(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Finishes on return to the foreground if the controller was cleared meanwhile.
        if (CheckoutController.instance == null) finish()
    }
}
