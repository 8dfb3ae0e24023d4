/*
 * Serializable display settings; omitted fields in decoded input take these defaults.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class PresentationDTO(
    val overrideConfig: Boolean = false,
    val browserMode: String = "twa",
    val useCheckoutWrapper: Boolean = false,
)
