/*
 * Holds one analytics event as a flat serializable record of event text, player and trace
 * identifiers, app and device details, an error code and optional metadata.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding requires every key, including the nullable eventName and
 * metadata.
 */
@Serializable
internal data class AnalyticEventModel(
    val eventName: String?,
    val eventMessage: String,
    val playerId: String,
    val traceId: String,
    val packageName: String,
    val createdAt: Long,
    val deviceId: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceLanguage: String,
    val deviceOrientation: String,
    val devicePlatform: String,
    val devicePlatformVersion: String,
    val screenDpi: String,
    val screenResolution: String,
    val sdkVersion: String,
    val appVersionCode: Long,
    val appVersionName: String,
    val errorCode: Int,
    val metadata: String?
)
