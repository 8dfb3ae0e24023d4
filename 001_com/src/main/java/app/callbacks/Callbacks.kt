package app.callbacks

/** A step that a caller runs later (CheckoutInitializer). */
typealias Action = () -> Unit

/** Takes the result of a checkout request (CheckoutCallbacks), whatever its type. */
typealias ButtonCallback = (Any) -> Unit
