/*
 * Holds a device's identity, platform and screen details; only deviceId can be reassigned after
 * construction.
 */
package com.solvivo.paymentlinks.models

data class DeviceInfoModel(
    var deviceId: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val platform: String,
    val platformVersion: String,
    val screenInfoModel: ScreenInfoModel
)
