/*
 * Deserializable button styling with every field optional, turned into the SDK's ButtonSettings by
 * toButtonSettings.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ButtonSettings
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealButtonSettings(
    @Contextual
    val type: UnrealButtonType? = null,
    val textSize: Float? = null,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val cornerRadius: Float? = null,
    val isAllCaps: Boolean? = null,
) {
    /**
     * The Float corner radius is cut to an Int by toInt, so 8.9 becomes 8.
     */
    fun toButtonSettings(): ButtonSettings? {
        // With no type, null is returned and no ButtonSettings is built, even if every styling
        // field is set.
        val type = type ?: return null
        return ButtonSettings(
            type = type.toButtonType(),
            textSize = textSize.optionalValueOrNull(),
            textColor = textColor.parseColor(),
            backgroundColor = backgroundColor.parseColor(),
            buttonCornerRadius = cornerRadius.optionalValueOrNull()?.toInt(),
            isAllCaps = isAllCaps,
        )
    }
}
