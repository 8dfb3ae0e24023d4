/*
 * Holds banner styling decoded through kotlinx serialization and converts it into the SDK's
 * BannerSettings, passing each style section through its own converter.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.BannerSettings
import kotlinx.serialization.Serializable

@Serializable
data class UnrealBannerSettings(
    val generalStyleSettings: UnrealGeneralStyleSettings? = null,
    val firstLayerStyleSettings: UnrealFirstLayerStyleSettings? = null,
    val secondLayerStyleSettings: UnrealSecondLayerStyleSettings? = null,
    val variantName: String? = null
) {
    /**
     * Sections left null, including by default, stay null in the result, and variantName is passed
     * unchanged.
     */
    fun toBannerSettings(): BannerSettings {
        return BannerSettings(
            generalStyleSettings?.toGeneralStyleSettings(),
            firstLayerStyleSettings?.toFirstLayerSettings(),
            secondLayerStyleSettings?.toSecondLayerSettings(),
            variantName
        )
    }
}
