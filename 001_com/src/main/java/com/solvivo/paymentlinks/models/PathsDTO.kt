/*
 * Holds a set of URL and path strings that kotlinx.serialization can encode and decode as one
 * object.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails if manageSubscriptionsPath is absent, because it is the only field without a
 * default.
 */
@Serializable
data class PathsDTO(
    val baseUrl: String = "",
    val cancelPath: String = "",
    val pricePointsPath: String = "",
    val orderAwardAckPath: String = "",
    val orderNonAwardAckPath: String = "",
    val getOrderPath: String = "",
    val manageSubscriptionsPath: String,
    val wrapperUrl: String = "",
    val logUrl: String = "https://api.example/dev/src/app.ts",
    val eventsUrl: String = "",
)
