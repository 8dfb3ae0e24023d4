package app.session

import app.callbacks.ButtonCallback

/**
 * Takes the answer of the session cancel request: a cancelled order goes to onCancelled, an order
 * the server did not cancel to onFailure.
 */
class SessionRequestCallback(
    private val onFailure: ButtonCallback,
    private val onCancelled: ButtonCallback,
) : (Boolean) -> Unit {
    override fun invoke(cancelled: Boolean) {
        if (cancelled) onCancelled(true) else onFailure("Could not cancel session")
    }
}
