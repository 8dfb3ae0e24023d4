/*
 * Holds title styling decoded with kotlinx.serialization and converts it into the SDK's
 * TitleSettings, passing each field through its own conversion helper.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.TitleSettings
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealTitleSettings (
    @Contextual
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val textSize: Float? = null,
    val textColor: String? = null,
) {
    fun toTitleSettings() = TitleSettings(
        textSize = textSize.optionalValueOrNull(),
        alignment = alignment.toSectionAlignment(),
        textColor = textColor.parseColor()
    )
}
