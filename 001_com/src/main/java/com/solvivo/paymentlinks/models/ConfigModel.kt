package com.solvivo.paymentlinks.models

/**
 * Stores both strings as given; nothing here checks the key or environment.
 */
data class ConfigModel(
    val checkoutPublicKey: String,
    val environment: String,
)
