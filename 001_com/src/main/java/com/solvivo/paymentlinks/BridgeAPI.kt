/*
 * Forwards calls to the CheckoutController singleton, so each public method does nothing or
 * returns a fallback while CheckoutController.instance is null. Setters and queries run on the
 * caller's thread, and an exception there becomes a logged event plus a null or stored value.
 * Init, price-point and checkout requests go through launchSafely, which runs them on the IO
 * dispatcher with an ErrorCode and a failure handler from the ICheckoutPurchase callback. Init
 * must run first because it stores that callback, and several calls first replace
 * AppLogger.requestId with a fresh random id.
 */
package com.solvivo.paymentlinks

import android.content.Context
import app.checkout.AppLogger
import app.checkout.BridgeRequestHandler
import app.checkout.CheckoutController
import app.checkout.ErrorCatalog
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase
import com.solvivo.paymentlinks.models.ConfigModel
import com.solvivo.paymentlinks.models.ErrorMessage
import errors.ErrorCode
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.checkout2.CheckoutPluginBase

class BridgeAPI {

    companion object {
        const val TAG = "BridgeAPI"
    }

    val errorHandler: ErrorCatalog by lazy { ErrorCatalog() }

    /**
     * Assigned by init; getPricePoints and both openCheckout overloads read it while building
     * their failure handler, so calling them before init throws
     * UninitializedPropertyAccessException on the caller's thread.
     */
    lateinit var callback: ICheckoutPurchase

    fun openSubscriptionManager(url: String) {
        AppLogger.requestId = UUID.randomUUID().toString()
        try {
            CheckoutController.instance?.openSubscription(url)
        } catch (exception: Exception) {
            // A failure is only logged at level 2; the caller gets no return value or callback.
            AppLogger.logEvent(
                2,
                TAG,
                "ErrorCode: ${ErrorCode.MANAGE_SUBSCRIPTION} [${exception.message}]\n" +
                        exception.stackTraceToString()
            )
        }
    }

    /**
     * Returns the controller's result, or null when there is no controller or registration threw.
     */
    fun registerPlugin(plugin: CheckoutPluginBase): List<String>? {
        return try {
            CheckoutController.instance?.registerPlugin(plugin)
        } catch (exception: Exception) {
            AppLogger.logEvent(
                2,
                TAG,
                "registerPlugin(): failed to register ${plugin.getPluginName()}." +
                        "\n${exception.message}" +
                        "\n${exception.stackTraceToString()}"
            )
            null
        }
    }

    fun setCheckoutServiceMode(isEnabled: Boolean): Boolean {
        return try {
            // With no controller, the stored ConfigManager.loggingEnabled is reported instead;
            // CheckoutActivity reads that flag to decide whether to start CheckoutService.
            CheckoutController.instance?.setCheckoutServiceMode(isEnabled)
                ?: ConfigManager.loggingEnabled
        } catch (exception: Exception) {
            AppLogger.logEvent(
                2,
                TAG,
                "setCheckoutServiceMode(): Failed to set isEnabled($isEnabled). [${exception.message}]\n" +
                        exception.stackTraceToString()
            )
            ConfigManager.loggingEnabled
        }
    }

    /**
     * The flag is written to ConfigManager.configLoaded only while a controller exists; otherwise
     * nothing changes and the stored value is returned, so the result is the value in effect.
     */
    fun setDebugMode(debugMode: Boolean): Boolean {
        return CheckoutController.instance?.let {
            AppLogger.logEvent(
                4,
                "CheckoutController.setDebugMode",
                "Debug mode set: $debugMode"
            )
            ConfigManager.configLoaded = debugMode
            debugMode
        } ?: ConfigManager.configLoaded
    }

    /**
     * Returns null without a controller. Example: platformIntegrationVersion "abc" gives "v1.5.0
     * (abc)", an empty one gives just "v1.5.0".
     */
    fun getSdkVersion(): String? {
        return CheckoutController.instance?.let {
            val platformIntegrationVersion = ConfigManager.platformIntegrationVersion
            "v1.5.0".let {
                if (platformIntegrationVersion.isNotEmpty()) "$it ($platformIntegrationVersion)" else it
            }
        }
    }

    fun checkCapabilities(): Boolean? {
        return try {
            CheckoutController.instance?.hasCompatiblePlugin()
        } catch (exception: Exception) {
            AppLogger.logEvent(
                2,
                TAG,
                "checkCapabilities(): " + exception.message + "\n" + exception.stackTraceToString()
            )
            null
        }
    }

    /**
     * The flag goes to ConfigManager.bootLoaded, which CheckoutActivity.onCreate reads to lock the
     * screen to portrait; with no controller the stored value is returned unchanged.
     */
    fun setPortraitOrientationLock(portraitLock: Boolean): Boolean {
        return CheckoutController.instance?.let {
            AppLogger.logEvent(
                4,
                "CheckoutController.setPortraitOrientationLock",
                "Portrait lock set: $portraitLock"
            )
            ConfigManager.bootLoaded = portraitLock
            portraitLock
        } ?: ConfigManager.bootLoaded
    }

    /**
     * Returns the controller's result, or null when there is no controller or the call threw.
     */
    fun setBrowserMode(browserMode: String): String? {
        return try {
            CheckoutController.instance?.setBrowserMode(browserMode)
        } catch (exception: Exception) {
            AppLogger.logEvent(
                2,
                TAG,
                "ErrorCode: ${ErrorCode.BROWSER_TOGGLE_FAILED} [${exception.message}]\n" +
                        exception.stackTraceToString()
            )
            null
        }
    }

    fun init(
        context: Context,
        configModel: ConfigModel,
        customerId: String,
        callback: ICheckoutPurchase,
    ) {
        // Delegates with an empty platformIntegrationVersion.
        init(
            context = context,
            configModel = configModel,
            customerId = customerId,
            platformIntegrationVersion = "",
            callback = callback,
        )
    }

    fun init(
        context: Context,
        configModel: ConfigModel,
        customerId: String,
        platformIntegrationVersion: String,
        callback: ICheckoutPurchase,
    ) {
        // Stored before the launch, so later calls can bind their failure handlers while
        // initialization is still running on the IO thread.
        this.callback = callback
        AppLogger.requestId = UUID.randomUUID().toString()
        // Returns before initialization finishes; a failure reaches callback.onInitializeFailed
        // tagged BOOT_INITIALIZATION.
        launchSafely(
            {
                CheckoutController.initialize(
                    context,
                    configModel,
                    customerId,
                    platformIntegrationVersion,
                    callback,
                )
            },
            ErrorCode.BOOT_INITIALIZATION,
            callback::onInitializeFailed,
        )
    }

    fun getPricePoints() {
        AppLogger.requestId = UUID.randomUUID().toString()
        launchSafely(
            { CheckoutController.instance?.getPricePoints() },
            ErrorCode.HTTP_PRICE_POINTS_REQUEST,
            callback::onPricePointsFail,
        )
    }

    fun openCheckout(purchaseId: String, parsedUrl: String) {
        // Passes true as the last argument, where the three-argument overload passes false; this
        // overload keeps the current requestId.
        launchSafely(
            { CheckoutController.instance?.openCheckout(purchaseId, parsedUrl, true) },
            ErrorCode.PURCHASE_FAILED,
            callback::onPurchaseFailed,
        )
    }

    fun openCheckout(sessionToken: String, purchaseId: String, url: String) {
        AppLogger.requestId = UUID.randomUUID().toString()
        launchSafely(
            { CheckoutController.instance?.openCheckout(purchaseId, url, false) },
            ErrorCode.PURCHASE_FAILED,
            callback::onPurchaseFailed,
        )
    }

    // Runs the action in a background coroutine and reports a failure through onFailure.
    private fun launchSafely(
        action: () -> Unit,
        errorCode: ErrorCode,
        onFailure: (ErrorMessage) -> Unit,
    ) {
        // Each call builds its own CoroutineScope on Dispatchers.IO, so concurrent requests run
        // independently of one another.
        CoroutineScope(Dispatchers.IO).launch {
            BridgeRequestHandler(action, errorCode, { onFailure(it as ErrorMessage) }, this@BridgeAPI).handle()
        }
    }
}
