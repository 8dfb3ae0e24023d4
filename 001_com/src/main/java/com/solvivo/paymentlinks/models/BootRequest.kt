/*
 * Gathers the device, app and customer values that the boot request sends as its URL query.
 */
package com.solvivo.paymentlinks.models

import java.net.URLEncoder

/**
 * The query of the boot request. toQueryString leaves out null values and URL-encodes the rest.
 */
data class BootRequest(
    val environment: String?,
    val locale: String,
    val customerId: String,
    val deviceId: String,
    val screenInfo: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val packageName: String,
    val sdkVersion: String,
    val platformIntegrationVersion: String,
) {
    /**
     * Keys keep declaration order, joined by &, and are not encoded; only environment can be null
     * and so dropped. URLEncoder uses form encoding, so with environment null and locale "en US"
     * the query starts locale=en+US&customerId=.
     */
    fun toQueryString(): String = listOf(
        "environment" to environment,
        "locale" to locale,
        "customerId" to customerId,
        "deviceId" to deviceId,
        "screenInfo" to screenInfo,
        "deviceModel" to deviceModel,
        "deviceManufacturer" to deviceManufacturer,
        "packageName" to packageName,
        "sdkVersion" to sdkVersion,
        "platformIntegrationVersion" to platformIntegrationVersion,
    ).filter { it.second != null }
        .joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, "UTF-8") }
}
