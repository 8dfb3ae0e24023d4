/*
 * Holds serializable, all-optional first-layer style options and converts them into the SDK's
 * FirstLayerStyleSettings. Each nested setting is converted by its own method only when present,
 * so absent fields stay null, and both color strings go through parseColor.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.FirstLayerStyleSettings
import com.usercentrics.sdk.ui.extensions.withAlpha

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealFirstLayerStyleSettings(
    @Contextual
    val layout: UnrealUsercentricsLayout? = null,
    val headerImage: UnrealHeaderImageSettings? = null,
    val title: UnrealTitleSettings? = null,
    val message: UnrealMessageSettings? = null,
    val buttonLayout: UnrealButtonLayout? = null,
    val backgroundColor: String? = null,
    val cornerRadius: Float? = null,
    val overlayColor: String? = null,
    val overlayAlpha: Float = 1f
) {
    /**
     * overlayAlpha defaults to 1f and is applied to overlayColor with withAlpha before parsing; a
     * null overlayColor skips withAlpha and hands null to parseColor.
     */
    fun toFirstLayerSettings(): FirstLayerStyleSettings {
        return FirstLayerStyleSettings(
            layout = layout?.toUsercentricsLayout(),
            headerImage = headerImage?.toHeaderImageSettings(),
            title = title?.toTitleSettings(),
            message = message?.toMessageSettings(),
            buttonLayout = buttonLayout?.toButtonLayout(),
            backgroundColor = parseColor(backgroundColor),
            cornerRadius = cornerRadius.optionalValueOrNull()?.toInt(),
            overlayColor = parseColor(overlayColor?.withAlpha(overlayAlpha))
        )
    }
}
