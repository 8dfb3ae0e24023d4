/*
 * Serializable pairing of an event name with a data payload that can hold any JSON value.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as b_2

@Serializable
data class EventDataModel(val event: String, val data: b_2)
