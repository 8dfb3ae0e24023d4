/*
 * Serializable wrapper around one order state string, visible only inside its module.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderState(val state: String)
