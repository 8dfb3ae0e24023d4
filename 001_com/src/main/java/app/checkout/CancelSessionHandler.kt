/*
 * Handles a checkout error code by first clearing the controller's validating flag, then
 * branching. For a purchase timeout or confirmation failure, it sends a session cancellation
 * request on a background executor, with callbacks built around the controller. Any other error
 * code goes to the controller's own error handling.
 */
package app.checkout

import app.checkout.AppLogger as CheckoutLogger
import app.checkout.CheckoutCallbacks as BootResponseHandler
import app.session.HttpFetcher as BackgroundExecutor
import app.session.SessionRequestCallback
import app.util2.CancelSessionTask
import com.solvivo.paymentlinks.config.ConfigManager
import com.solvivo.paymentlinks.models.BootResponseDTO
import errors.ErrorCode

class CancelSessionHandler(
    private val checkoutController: CheckoutController,
    private val sessionId: String,
    private val recoverable: Boolean
) : (ErrorCode) -> Unit {
    override fun invoke(errorCode: ErrorCode) {
        // Cleared before branching, so the flag is reset on every path, including the early return
        // when no boot response exists.
        checkoutController.validating = false
        when (errorCode) {
            ErrorCode.PURCHASE_TIMEOUT, ErrorCode.PURCHASE_CONFIRMATION_FAILED -> {
                val cancelCallback = BootResponseHandler(checkoutController, 3)
                val errorCallback = BootResponseHandler(checkoutController, 4)
                val requestCallback = SessionRequestCallback(sessionId, errorCallback, cancelCallback, 7)
                // This is logged before the boot response is checked, so it appears even when no
                // request is actually sent.
                CheckoutLogger.logEvent(4, "HttpRequests.cancelSession", "Requesting session cancellation for: $sessionId")
                // Without a boot response there is no endpoint to send the cancellation to
                val bootResponse: BootResponseDTO = ConfigManager.bootResponse ?: return
                // The base URL and cancel path are joined as they are, with no separator added
                // between them.
                val url = bootResponse.paths.baseUrl + bootResponse.paths.cancelPath
                BackgroundExecutor.executor.execute(CancelSessionTask(url, sessionId, requestCallback, 11))
            }

            else -> checkoutController.handleCheckoutError(errorCode, recoverable)
        }
    }
}
