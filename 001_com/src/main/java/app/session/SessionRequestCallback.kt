package app.session

import app.callbacks.ButtonCallback
import app.checkout.AppLogger

/**
 * A session request's answer, its body selected by kind as the checkout's other callbacks are.
 * Kind 7 takes the answer of the session cancel request: a cancelled order is logged with the
 * session id and goes to onCancelled, an order the server did not cancel (which the request has
 * already logged) to onFailure.
 */
class SessionRequestCallback(
    private val sessionId: String,
    private val onFailure: ButtonCallback,
    private val onCancelled: ButtonCallback,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(cancelled: Boolean) {
        when (kind) {
            7 -> if (cancelled) {
                AppLogger.logEvent(4, "HttpRequests.cancelSession", "Session cancelled: $sessionId")
                onCancelled(true)
            } else {
                onFailure("Could not cancel session")
            }
        }
    }
}
