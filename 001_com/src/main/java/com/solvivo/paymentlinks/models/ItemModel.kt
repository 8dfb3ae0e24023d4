/*
 * Mutable serializable item record holding the quantity both as an Int and as display text.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class ItemModel (
    var name: String,
    var assetUrl: String,
    var sku: String,
    var quantity: Int,
    var quantityDisplay: String,
)
