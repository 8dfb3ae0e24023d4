/*
 * Holds the serializable GPP configuration; every property has a default, so kotlinx.serialization
 * can decode input that omits any of them.
 */
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
internal data class GppSettings(
    val enabled: Boolean = false,
    val applicableSections: List<Int> = emptyList(),
    val uspV1: UspV1Settings? = null,
    val usNational: UsNationalSettings? = null,
    val usStateSettings: Map<String, UsStateSettings> = emptyMap(),
    val mspaCoveredTransaction: Int? = null,
    val mspaServiceProviderMode: Int? = null,
    val mspaOptOutOptionMode: Int? = null,
    val gpcEnabled: Boolean = false,
) {
    companion object {
        /**
         * All-defaults instance: disabled, with no sections, no US settings and no MSPA values.
         */
        val default = GppSettings()
    }
}
