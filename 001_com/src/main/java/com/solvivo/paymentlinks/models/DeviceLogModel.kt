/*
 * Serializable, immutable record of the language and screen together with the device's identifier,
 * model and manufacturer, all required strings.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class DeviceLogModel(
    val language: String,
    val screen: String,
    val deviceId: String,
    val deviceModel: String,
    val deviceManufacturer: String
)
