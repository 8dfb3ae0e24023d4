/*
 * Deserializable message styling that toMessageSettings turns into the SDK's MessageSettings,
 * sending text size through optionalValueOrNull, alignment through toSectionAlignment and both
 * colors through parseColor.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.MessageSettings
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealMessageSettings(
    val textSize: Float? = null,
    @Contextual
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val textColor: String? = null,
    val linkTextColor: String? = null,
    val underlineLink: Boolean? = null
) {

    fun toMessageSettings() = MessageSettings(
        textSize = textSize.optionalValueOrNull(),
        alignment = alignment.toSectionAlignment(),
        textColor = parseColor(textColor),
        linkTextColor = parseColor(linkTextColor),
        underlineLink = underlineLink,
    )
}
