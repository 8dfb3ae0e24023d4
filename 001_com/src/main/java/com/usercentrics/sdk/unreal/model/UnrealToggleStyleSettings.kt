/*
 * Holds toggle colors decoded with kotlinx.serialization as optional strings and converts them
 * into the SDK's ToggleStyleSettings in one call to toToggleStyleSettings.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ToggleStyleSettings
import kotlinx.serialization.Serializable

@Serializable
data class UnrealToggleStyleSettings (
    val activeBackgroundColor: String? = null,
    val inactiveBackgroundColor: String? = null,
    val disabledBackgroundColor: String? = null,
    val activeThumbColor: String? = null,
    val inactiveThumbColor: String? = null,
    val disabledThumbColor: String? = null
) {
    /**
     * Each of the six strings is parsed by parseColor on its own, so one field's result never
     * depends on another.
     */
    fun toToggleStyleSettings(): ToggleStyleSettings = ToggleStyleSettings(
        activeBackgroundColor = activeBackgroundColor.parseColor(),
        inactiveBackgroundColor = inactiveBackgroundColor.parseColor(),
        disabledBackgroundColor = disabledBackgroundColor.parseColor(),
        activeThumbColor = activeThumbColor.parseColor(),
        inactiveThumbColor = inactiveThumbColor.parseColor(),
        disabledThumbColor = disabledThumbColor.parseColor()
    )
}
