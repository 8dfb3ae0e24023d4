/*
 * Builds the order status URL from the boot config and runs OrderStatusPoller under an overall
 * deadline. A timeout, or any other exception the poll throws, becomes an error code passed to
 * onStateChange.
 */
package app.session

import app.checkout.AppLogger
import app.checkout.CancelSessionHandler
import app.utils.dispatch.OrderStatusListener
import com.solvivo.paymentlinks.config.ConfigManager
import errors.ErrorCode
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

object OrderStatusChecker {

    suspend fun check(
        orderId: String,
        playerId: String,
        sessionId: String,
        onStateChange: CancelSessionHandler,
        onSuccess: OrderStatusListener
    ) {
        val configResponse = ConfigManager.bootResponse
        // Defaults apply when config is absent: a 90000 ms overall deadline, 400 ms between polls
        // and 6 payment_pending replies before giving up.
        val timeout = configResponse?.settings?.network?.orderValidation?.timeout ?: 90000
        val rate = configResponse?.settings?.network?.orderValidation?.rate ?: 400
        val retries = configResponse?.settings?.network?.orderValidation?.retry ?: 6

        val baseUrl = configResponse?.paths?.baseUrl
        val getOrderPath = configResponse?.paths?.getOrderPath
        val statusUrl = "$baseUrl$getOrderPath/$orderId/player/$playerId/session/$sessionId"

        AppLogger.logEvent(4, "SessionService.checkOrderStatus", "Timeout: $timeout, Rate: $rate, URL: $statusUrl")

        try {
            AppLogger.logEvent(4, "SessionService.checkOrderStatus", "Polling...")
            // withTimeout cancels the poll once the deadline passes, so with the defaults polling
            // stops after 90 s however many pending replies have arrived.
            withTimeout(timeout.toLong()) {
                OrderStatusPoller.poll(statusUrl, sessionId, onSuccess, onStateChange, retries, rate)
            }
        } catch (e: TimeoutCancellationException) {
            // This catch must come before the generic one below, because
            // TimeoutCancellationException is itself an Exception.
            AppLogger.logEvent(2, "SessionService.checkOrderStatus", "Order status request timed out... Waited for $timeout (millis)")
            onStateChange(ErrorCode.PURCHASE_TIMEOUT)
        } catch (e: Exception) {
            AppLogger.logEvent(2, "SessionService.checkOrderStatus", "Order status request failed.")
            onStateChange(ErrorCode.PURCHASE_CONFIRMATION_FAILED)
        }
    }
}
