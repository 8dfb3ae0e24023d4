/*
 * Boots a checkout service, validates a purchase ID and checkout URL, and opens the checkout page
 * through a registered browser plugin. The server's boot response, held in ConfigManager, supplies
 * the validation patterns, the browser mode and the presentation settings that openCheckout,
 * getBrowserMode and setBrowserMode read. The lateinit fields (context, listener, error catalog)
 * must be set before any method uses them. The expected order is: initialize and boot, register
 * plugins, optionally choose a browser mode, call openCheckout, and then call validateOrder once
 * the user comes back.
 */
package app.checkout

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.analytics2.AnalyticsHandler
import app.checkout2.CheckoutPluginBase
import app.analytics.CallbackHolder
import app.checkout.AppLogger as CheckoutLogger
import errors.ErrorCode
import app.services.ServiceAvailabilityChecker
import app.session.CompositeLambda
import app.session.HttpRequests
import app.session.OrderStatusChecker
import app.utils.dispatch.DispatchLambda
import app.utils.dispatch.OrderStatusListener
import com.solvivo.paymentlinks.CheckoutActivity
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase
import com.solvivo.paymentlinks.models.BootLogModel
import com.solvivo.paymentlinks.models.BootRequest
import com.solvivo.paymentlinks.models.BootResponseDTO
import com.solvivo.paymentlinks.models.ConfigModel
import com.solvivo.paymentlinks.models.BrowserMode
import com.solvivo.paymentlinks.models.ErrorMessage
import com.solvivo.paymentlinks.models.SuccessMessage
import com.google.firebase.messaging.o_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Several lateinit fields are set only by certain paths. currentSession and currentPurchaseId are
 * assigned only when openCheckout launches the activity, so reading them earlier throws
 * UninitializedPropertyAccessException.
 */
class CheckoutController {
    lateinit var prevContext: Context
    lateinit var currentPurchaseId: String
    lateinit var currentSession: String
    lateinit var checkoutCallback: ICheckoutPurchase
    val plugins = mutableListOf<CheckoutPluginBase>()
    /**
     * Every registered plugin gets this same holder, and its error handler forwards to
     * checkoutCallback, so the listener must be set before any plugin reports an error.
     */
    val pluginCallback = CallbackHolder(
        handleError = {
            checkoutCallback.onPurchaseFailed(it)
        }
    )

    /**
     * Only openSubscription sets this, and validateOrder consumes it once to skip a single
     * validation.
     */
    private var browserOpened = false
    /**
     * validateOrder sets this flag before it starts a status check and returns early while it is
     * true. Because the field is public, code outside this class can reset it.
     */
    var validating = false

    lateinit var errorHandler: ErrorCatalog

    companion object {
        @Volatile
        internal var instance: CheckoutController? = null

        /** Held while CheckoutInitializer sets up a controller. */
        val lock = Any()

        /** Sets up a controller for the listener and sends the boot request (BridgeAPI.init). */
        fun initialize(
            context: Context,
            configModel: ConfigModel,
            customerId: String,
            platformIntegrationVersion: String,
            callback: ICheckoutPurchase,
        ) = CheckoutInitializer(context, configModel, customerId, platformIntegrationVersion, callback)()
    }

    fun getPricePoints() = CheckoutFactory.pricePointsFetcher()

    /**
     * Returns before boot completes. Until the success callback stores a response, openCheckout
     * falls back to its default patterns. The listener learns the outcome: onInitialized or onInitializeFailed.
     */
    fun initBoot() {
        val packageName = prevContext.packageName
        CheckoutLogger.logEvent(Log.INFO, "BootService.initBoot", "Initializing Boot")
        val environment = ConfigManager.config?.environment
        val locale = Locale.getDefault().toString()
        val screenInfo = ConfigManager.deviceInfo.screenInfoModel.screenInfo
        val deviceModel = ConfigManager.deviceInfo.deviceModel
        val deviceManufacturer = ConfigManager.deviceInfo.deviceManufacturer
        val platformIntegrationVersion = ConfigManager.platformIntegrationVersion
        val deviceId = ConfigManager.deviceInfo.deviceId
        val customerId = ConfigManager.customerId
        // Every field comes from ConfigManager, so its config and deviceInfo must be filled in
        // before boot. The environment can still be null.
        val request = BootRequest(
            environment, locale, customerId, deviceId, screenInfo, deviceModel, deviceManufacturer,
            packageName, "Android 1.5.0", platformIntegrationVersion
        )

        // Staging has its own host; the other environments only differ by the subdomain suffix
        val bootUrl = if (ConfigManager.config?.environment == "staging") {
            "https://ext-stg-api.appchargestore.com/mobile/v4/boot"
        } else {
            // For example, "sandbox" inserts "-sandbox" into the host. Any other value that is not
            // "staging", including null, gets an empty suffix.
            val envSuffix = if (ConfigManager.config?.environment == "sandbox") "-sandbox" else ""
            "https://api$envSuffix.solvivo.com/mobile/v4/boot"
        }

        // The error path wraps CheckoutCallbacks bound to this controller. The success lambda only
        // calls onInitialized on the listener.
        val errorCallback = CompositeLambda(CheckoutCallbacks(this, 0), 0)
        val successCallback = DispatchLambda({ checkoutCallback.onInitialized() }, 29)
        CheckoutLogger.logEvent(Log.INFO, "HttpRequests.getBootData", "Requesting boot data")
        // The URL goes through ConfigManager.onServer before "?" and the encoded request are
        // appended, so bootUrl must not already carry a query.
        val requestUrl = ConfigManager.onServer(bootUrl) + "?" + request.toQueryString()
        // The request runs on the HttpRequests executor, so initBoot returns at once and the
        // callbacks fire later on that executor's thread.
        HttpRequests.executor.execute {
            HttpRequests.get(requestUrl, successCallback, errorCallback)
        }
    }

    /**
     * Requires the companion instance to be set. A plugin is appended even if one with the same
     * name exists, and the method returns the names of all registered plugins in the order they
     * were registered.
     */
    fun registerPlugin(plugin: CheckoutPluginBase): List<String> {
        if (instance == null) throw o_2("Cannot register plugins before SDK init", NullPointerException())
        plugin.callback = pluginCallback
        plugin.log("ICheckoutPlugin", "register()")
        plugins.add(plugin)
        return plugins.map { it.getPluginName() }
    }

    fun findPlugin(pluginType: String): CheckoutPluginBase? {
        // The first plugin with a matching name wins, so a later duplicate is never found. Returns
        // null if there is no match.
        return plugins.find { it.getPluginName() == pluginType }
    }

    /**
     * The checks run in this order: URL (only when shouldValidate), purchase ID, then plugin
     * availability. The first failure reports a non-internal error and stops, so the previous
     * activity is not relaunched.
     */
    fun openCheckout(purchaseId: String, parsedUrl: String, shouldValidate: Boolean) {
        CheckoutLogger.logEvent(Log.INFO, "CheckoutController.openCheckout", "Opening Checkout [$purchaseId, $parsedUrl, $shouldValidate]")

        run urlValidation@ {
            if (!shouldValidate) return@urlValidation

            val oldStyleRegex = "\\S+#"
            val newStyleRegex = if (ConfigManager.bootResponse?.validations?.parsedUrl.isNullOrEmpty()) listOf(oldStyleRegex) else ConfigManager.bootResponse?.validations?.parsedUrl
            val parsedUrlPatterns = newStyleRegex?.map { Regex(it) } ?: emptyList()
            if (parsedUrlPatterns.isEmpty()) {
                return handleCheckoutError(ErrorCode.INVALID_ARGUMENT_PARSED_URL, isInternalError = false)
            }
            // containsMatchIn accepts a match anywhere in the string, so a pattern constrains the
            // whole URL only if it is anchored.
            if (!parsedUrlPatterns.any { it.containsMatchIn(parsedUrl) }) {
                return handleCheckoutError(ErrorCode.INVALID_ARGUMENT_PARSED_URL, isInternalError = false)
            }
        }

        val purchaseIdFormat = "\\S+"
        // The default pattern rejects an empty ID or one made only of whitespace. For example,
        // "p1" passes and " " fails.
        val purchaseRegex = if (ConfigManager.bootResponse?.validations?.purchaseId.isNullOrEmpty()) listOf(purchaseIdFormat) else ConfigManager.bootResponse?.validations?.purchaseId

        val purchaseIdPatterns = purchaseRegex?.map { Regex(it) } ?: emptyList()
        if (purchaseIdPatterns.isEmpty()) {
            return handleCheckoutError(ErrorCode.INVALID_ARGUMENT_PURCHASE_ID, isInternalError = false)
        }
        if (!purchaseIdPatterns.any { it.containsMatchIn(purchaseId) }) {
            return handleCheckoutError(ErrorCode.INVALID_ARGUMENT_PURCHASE_ID, isInternalError = false)
        }

        // A plugin registered under the name for the current browser mode must exist and report
        // itself available. An unrecognized mode makes getBrowserMode throw instead of returning
        // false.
        if (!hasCompatiblePlugin()) {
            return handleCheckoutError(ErrorCode.BROWSER_DISABLED_OR_NOT_AVAILABLE, isInternalError = false)
        }

        val uri = Uri.parse(parsedUrl)
        // If the URI has no path, the block is skipped and the URL error at the end of the method
        // is reported.
        uri.path?.run {
            // The session token is the last path segment, without any fragment
            currentSession = substringAfterLast("/").substringBefore('#')
            currentPurchaseId = purchaseId

            // The wrapper URL is built by plain string concatenation and passes only the scheme
            // and authority of the original URL. The identifier drops the last package segment, so
            // "com.example.game" becomes "com.example".
            val finalUrl = if (ConfigManager.bootResponse?.settings?.presentation?.useCheckoutWrapper == true) {
                "${ConfigManager.bootResponse?.paths?.wrapperUrl}" +
                        "/?sessionToken=$currentSession" +
                        "&url=${uri.scheme}://${uri.authority}" +
                        "&checkoutToken=${ConfigManager.config?.checkoutPublicKey}" +
                        "&sdkV=1.5.0" +
                        "&identifier=${ConfigManager.versionInfoModel.packageName.substringBeforeLast(".")}" +
                        "&platform=android" +
                        "&browserType=${ConfigManager.bootResponse?.settings?.presentation?.browserMode ?:""}"
            } else {
                if (ConfigManager.isWebViewMode()){
                    uri.buildUpon()
                        .appendQueryParameter("cot", "${ConfigManager.config?.checkoutPublicKey}")
                        .appendQueryParameter("platform", "android")
                        .appendQueryParameter("browserType", ConfigManager.bootResponse?.settings?.presentation?.browserMode ?:"")
                        .build().toString()
                }else{
                    uri.buildUpon()
                        .appendQueryParameter("cot", "${ConfigManager.config?.checkoutPublicKey}")
                        .appendQueryParameter("platform", "android")
                        .appendQueryParameter("browserType", ConfigManager.bootResponse?.settings?.presentation?.browserMode ?:"")
                        .appendQueryParameter(
                            "redirectUrl",
                            "acnative-${ConfigManager.versionInfoModel.packageName.substringBeforeLast(".")}://action"
                        )
                        .build().toString()
                }
            }
            // CheckoutActivity reads the URL from the "url_key" extra. REORDER_TO_FRONT brings an
            // existing instance forward instead of stacking a new one.
            val intent = Intent(prevContext, CheckoutActivity::class.java)
            intent.putExtra("url_key", finalUrl)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            CheckoutLogger.logEvent(Log.INFO, "CheckoutController.openCheckout", "Opening CheckoutActivity, URL: $finalUrl")

            prevContext.startActivity(intent)
            // Returning here skips the fallback error below, which is reached only when the URI
            // has no path.
            return
        }

        return handleCheckoutError(ErrorCode.INVALID_ARGUMENT_PARSED_URL, isInternalError = false)
    }

    /**
     * Looks up the message for the code and falls back to the UNKNOWN_ERROR entry. The !! throws
     * if the catalog has neither. The error is sent to analytics and logged, and the listener is
     * told. Only internal errors also clear the session and bring the previous screen back.
     */
    fun handleCheckoutError(errorCode: ErrorCode, isInternalError: Boolean) {
        val message =
            ErrorMessage(
                errorCode.code, errorHandler.getMessages()[errorCode]
                    ?: errorHandler.getMessages()[ErrorCode.UNKNOWN_ERROR]!!, null)
        AnalyticsHandler.sendEvent("CHECKOUT_SDK_ERROR", "CHECKOUT_SDK_OPEN_CHECKOUT", message.code, message.message)
        CheckoutLogger.logEvent(
            2, "CheckoutController.handleCheckoutError",
            "An error occur: ${errorCode.name} - (${errorCode.code})"
        )
        checkoutCallback.onPurchaseFailed(
            ErrorMessage(errorCode.code, errorHandler.getMessages()[errorCode] ?: errorHandler.getMessages()[ErrorCode.UNKNOWN_ERROR]!! , null))
        if (isInternalError) {
            CheckoutLogger.logEvent(
                Log.INFO, "CheckoutController.returnToPreviousActivity",
                "Launching previous activity"
            )
            currentSession = ""
            // The intent targets the runtime class of prevContext and reorders that screen to the
            // front.
            val returnIntent = Intent(prevContext, prevContext::class.java)
            returnIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            prevContext.startActivity(returnIntent)
        }
    }

    fun hasCompatiblePlugin(): Boolean {
        CheckoutLogger.logEvent(Log.INFO, "CheckoutController.checkCapabilities", "Checking capabilities")
        // This is false when no registered plugin has the mode's name. Because getBrowserMode can
        // throw, this check can throw too.
        val capas = plugins.find { it.getPluginName() == getBrowserMode() }?.isAvailable(prevContext) ?: false
        CheckoutLogger.logEvent(
            Log.INFO,
            "CheckoutController.isPluginCompatible",
            "${ConfigManager.bootResponse?.settings?.presentation?.browserMode}: $capas",
        )
        return capas
    }

    // Name of the plugin that serves the configured browser mode
    private fun getBrowserMode(): String {
        if (instance == null) throw o_2("Cannot get browser mode before SDK init", NullPointerException())
        val browserMode = ConfigManager.bootResponse?.settings?.presentation?.browserMode
        // Order matters. "external" is checked before web view mode, so it wins even when
        // isWebViewMode is true. "cct" and "twa" map to the chrome tab plugin only when web view
        // mode is off. Null or other values throw TypeNotPresentException.
        return when {
            browserMode == "external" -> "plugin_checkout_external"
            ConfigManager.isWebViewMode() -> "plugin_checkout_webview"
            browserMode == "cct" || browserMode == "twa" -> "plugin_checkout_chrome_tab"
            else -> throw TypeNotPresentException(
                BrowserMode::class.java.name,
                Throwable("Unknown browserMode: ${ConfigManager.bootResponse?.settings?.presentation?.browserMode}")
            )
        }
    }

    fun setCheckoutServiceMode(isEnabled: Boolean): Boolean {
        CheckoutLogger.logEvent(Log.INFO, "CheckoutController.setCheckoutServiceMode", "isEnabled: $isEnabled")
        // The service mode is on only when it is requested and ServiceAvailabilityChecker reports
        // it available. The same result is written to ConfigManager.loggingEnabled and returned.
        val willSetService = ServiceAvailabilityChecker.isAvailable(prevContext) && isEnabled
        ConfigManager.loggingEnabled = willSetService
        CheckoutLogger.logEvent(Log.INFO, "CheckoutController.setCheckoutServiceMode", "CheckoutService set: $willSetService")
        return willSetService
    }

    fun openSubscription(url: String) {
        CheckoutLogger.logEvent(Log.INFO, "CheckoutController.openSubscriptionManager", "Opening CheckoutActivity with URL: $url")
        val intent = Intent(prevContext, CheckoutActivity::class.java)
        intent.putExtra("url_key", url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // Setting this makes the next validateOrder return without checking order status.
        browserOpened = true
        CheckoutLogger.logEvent(Log.INFO, "CheckoutController.openSubscriptionManager", "Opening browser activity")
        prevContext.startActivity(intent)
    }

    fun validateOrder(isLaunchedFromRecent: Boolean) {
        CheckoutLogger.logEvent(Log.INFO, "CheckoutController.validateOrder", "Validating..")
        // Calls that arrive while a check is running are ignored.
        if (this.validating) return
        // Returning from the subscription manager needs no order validation
        if (this.browserOpened) {
            this.browserOpened = false
            this.validating = false
            return
        }
        this.validating = true

        // These lateinit reads throw if openCheckout never reached the activity launch.
        val sessionId = this.currentSession
        val purchaseId = this.currentPurchaseId
        val playerId = ConfigManager.customerId

        val onError: (ErrorMessage) -> Unit = { error ->
            checkoutCallback.onPurchaseFailed(error)
        }
        val onSuccess: (SuccessMessage) -> Unit = { message ->
            if (ConfigManager.config?.integrationType == "payment_links") {
                this.checkoutCallback.onPurchaseSucceeded(SuccessMessage(history = isLaunchedFromRecent, isRefund = false))
            } else {
                this.checkoutCallback.onPurchaseSucceeded(
                    SuccessMessage(
                        transactionType = message.transactionType,
                        paymentType = message.paymentType,
                        paymentSource = message.paymentSource,
                        reference = message.reference,
                        catalogType = message.catalogType,
                        currency = message.currency,
                        value = message.value,
                        quantity = message.quantity,
                        virtualItemCode = message.virtualItemCode,
                        virtualItemName = message.virtualItemName,
                        virtualItemCategory = message.virtualItemCategory,
                        transactionId = message.transactionId,
                        reason = message.reason,
                        country = message.country,
                        chargedVirtualCurrency = message.chargedVirtualCurrency,
                        purchaseToken = message.purchaseToken,
                        billingPlanId = message.billingPlanId ?: "",
                        history = isLaunchedFromRecent,
                        isRefund = message.isRefund,
                    )
                )
            }
        }

        CheckoutLogger.logEvent(
            Log.INFO, "SessionService.checkOrderStatus",
            "Checking order status - PurchaseID: $purchaseId, PlayerID: $playerId, SessionID: $sessionId"
        )
        // Each call creates a new IO-dispatcher scope that is not tied to any lifecycle. Results
        // arrive through CancelSessionHandler and OrderStatusListener, both bound to this
        // controller and the captured IDs.
        CoroutineScope(Dispatchers.IO).launch {
            OrderStatusChecker.check(purchaseId, playerId, sessionId, CancelSessionHandler(this@CheckoutController, sessionId, true), OrderStatusListener(0, this@CheckoutController, purchaseId))
        }
    }

    @Throws(o_2::class)
    fun setBrowserMode(browserMode: String): String {
        // This throws if no boot response has been stored yet.
        val currentResponse = ConfigManager.bootResponse
            ?: throw o_2("Cannot set browser mode before init", NullPointerException())
        // When the server forces its configuration, the requested mode is ignored and the current
        // mode is returned.
        if (currentResponse.settings.presentation.overrideConfig) {
            return currentResponse.settings.presentation.browserMode
        }

        var isSupported = false

        // Modes outside these four leave isSupported false. For example, "popup" returns the
        // current mode.
        when(browserMode) {
            "cct", "twa" -> isSupported = plugins.isNotEmpty() && plugins.any { it.getPluginName() == "plugin_checkout_chrome_tab" }
            "external" -> isSupported = plugins.isNotEmpty() && plugins.any { it.getPluginName() == "plugin_checkout_external" }
            "webview" -> isSupported = plugins.isNotEmpty() && plugins.any { it.getPluginName() == "plugin_checkout_webview" }
        }

        CheckoutLogger.logEvent(Log.INFO, "CheckoutController.isBrowserModeSupported", "$browserMode supported: $isSupported")

        if (isSupported) {
            // The nested data classes are copied so that only browserMode changes. bootLog is
            // rebuilt from the updated response so both stay consistent.
            val updatedResponse = currentResponse.copy(
                settings = currentResponse.settings.copy(
                    presentation = currentResponse.settings.presentation.copy(
                        browserMode = browserMode
                    )
                )
            )
            ConfigManager.bootResponse = updatedResponse
            ConfigManager.bootLog = BootLogModel(updatedResponse.paths.logUrl, updatedResponse.paths.eventsUrl, updatedResponse.settings.logs.severity)
            return browserMode
        }

        // The mode stays unchanged, so a caller can tell a rejection by comparing the returned
        // value with the requested one.
        return currentResponse.settings.presentation.browserMode
    }
}
