/*
 * Deserializable second-layer style option that toSecondLayerSettings copies into the SDK's
 * SecondLayerStyleSettings.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.SecondLayerStyleSettings
import kotlinx.serialization.Serializable

@Serializable
data class UnrealSecondLayerStyleSettings(
    val showCloseButton: Boolean? = null
) {
    /**
     * A null showCloseButton is passed on as null.
     */
    fun toSecondLayerSettings() = SecondLayerStyleSettings(
        showCloseButton = showCloseButton
    )
}
