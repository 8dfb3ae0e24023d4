/*
 * Holds one US state's opt-out notice, opt-out and consent values, keyed by stateCode and read
 * through kotlinx.serialization.
 */
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

/**
 * Only stateCode must be present when decoding; any missing field takes its default: zero, an
 * empty list, or null for the last two.
 */
@Serializable
internal data class UsStateSettings(
    val stateCode: String,
    val saleOptOutNotice: Int = 0,
    val sharingOptOutNotice: Int = 0,
    val targetedAdvertisingOptOutNotice: Int = 0,
    val saleOptOut: Int = 0,
    val sharingOptOut: Int = 0,
    val targetedAdvertisingOptOut: Int = 0,
    val sensitiveDataProcessing: List<Int> = emptyList(),
    val knownChildSensitiveDataConsents: Int = 0,
    val personalDataConsents: Int? = null,
    val sensitiveDataLimitUseNotice: Int? = null,
)
