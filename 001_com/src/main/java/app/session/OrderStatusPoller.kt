/*
 * Repeatedly fetches the order status JSON and maps its state field either to onSuccess with the
 * decoded order or to onStateChange with an error code, ending the loop on any terminal state.
 * Only payment_pending replies count toward maxRetries; charge_pending keeps polling until the
 * caller's deadline. Requests are spaced by pollRate milliseconds, including after a failed fetch.
 */
package app.session

import app.checkout.AppLogger
import app.checkout.CancelSessionHandler
import app.utils.dispatch.OrderStatusListener
import com.solvivo.paymentlinks.models.OrderResponseDTO
import errors.ErrorCode
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

object OrderStatusPoller {

    suspend fun poll(
        statusUrl: String,
        sessionId: String,
        onSuccess: OrderStatusListener,
        onStateChange: CancelSessionHandler,
        maxRetries: Int,
        pollRate: Int
    ) {
        var done = false
        // Counts payment_pending replies over the whole poll, not just consecutive ones; other
        // states never reset it.
        val retries = Ref.IntRef()

        while (!done) {
            try {
                var responseBody = HttpFetcher.fetchBody(statusUrl)

                val jsonObject = JSONObject(responseBody)
                // getString throws JSONException when state is missing, and the catch below
                // rethrows that exception.
                val state = jsonObject.getString("state")

                AppLogger.logEvent(4, "SessionService.checkOrderStatus", "Checking Order State: $state")

                when (state) {
                    "created" -> {
                        done = true
                        onStateChange(ErrorCode.PURCHASE_CANCELED)
                    }
                    "charge_pending" -> {
                        // Continue polling
                    }
                    "payment_pending" -> {
                        retries.element += 1
                        // With maxRetries 6, the sixth payment_pending reply ends polling; earlier
                        // ones fall through to the delay.
                        if (retries.element >= maxRetries) {
                            AppLogger.logEvent(4, "SessionService.checkOrderStatus", "Max retries reached, canceling..")
                            done = true
                            onStateChange(ErrorCode.PURCHASE_CLOSED_AND_CANCELED)
                        }
                    }
                    "charge_succeed" -> {
                        done = true
                        // The same body that was read for state is decoded in full, with
                        // explicitNulls off so that absent nullable fields decode as null; the
                        // order gets this session's id before onSuccess is called.
                        val order = Json(HttpRequests.json) { explicitNulls = false }.decodeFromString(OrderResponseDTO.serializer(), responseBody)
                        order.sessionId = sessionId
                        onSuccess(order)
                    }
                    "charge_failed" -> {
                        done = true
                        onStateChange(ErrorCode.PURCHASE_FAILED)
                    }
                    "payment_canceled" -> {
                        done = true
                        onStateChange(ErrorCode.PURCHASE_ALREADY_CANCELED)
                    }
                    null -> {
                        done = true
                        onStateChange(ErrorCode.PURCHASE_CLOSED_AND_CANCELED)
                    }
                    else -> {
                        // Any unknown state ends polling as closed and canceled
                        done = true
                        onStateChange(ErrorCode.PURCHASE_CLOSED_AND_CANCELED)
                    }
                }

                if (!done) {
                    delay(pollRate.toLong())
                }
            } catch (e: Exception) {
                AppLogger.logEvent(2, "SessionService", "Failed to get order status: ${e.message}")
                // Cancellation and malformed JSON end the loop and propagate to the caller. Other
                // failures, such as a non-200 status or an I/O error from HttpFetcher, are logged
                // and retried after pollRate.
                if (e is TimeoutCancellationException || e is CancellationException || e is JSONException) throw e
                delay(pollRate.toLong())
            }
        }
    }
}
