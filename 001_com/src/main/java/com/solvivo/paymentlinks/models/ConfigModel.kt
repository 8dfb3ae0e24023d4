package com.solvivo.paymentlinks.models

/**
 * Stores both strings as given; nothing here checks the key or environment.
 */
data class ConfigModel(
    val checkoutPublicKey: String,
    val environment: String,
) {
    /** Which SDK integration this config is for; this program uses payment links. */
    val integrationType: String get() = "payment_links"
}
