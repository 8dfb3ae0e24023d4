/*
 * Models a serializable restriction by numeric id, whose string value can mark it flexible.
 */
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
internal data class ConsentOrPayRestriction(
    val id: Int,
    val value: String
) {

    /**
     * The match ignores case, so "flexible" also counts, and any other value gives false.
     */
    val isFlexible: Boolean
        get() = value.equals("FLEXIBLE", ignoreCase = true)
}
