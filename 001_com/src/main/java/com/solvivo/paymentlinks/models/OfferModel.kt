/*
 * Serializable offer record whose four string fields must all be present when decoding and can be
 * reassigned afterwards.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class OfferModel(
    var name: String,
    var sku: String,
    var assetUrl: String,
    var description: String
)
