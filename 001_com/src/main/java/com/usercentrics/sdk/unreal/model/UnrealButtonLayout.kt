/*
 * Converts a serialized button arrangement into the SDK's ButtonLayout, with type choosing the
 * shape.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ButtonLayout
import com.usercentrics.sdk.ButtonSettings
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealButtonLayout(
    @Contextual
    val type: UnrealButtonLayoutType = UnrealButtonLayoutType.UNDEFINED,
    val buttons: List<UnrealButtonSettings> = emptyList(),
    val gridButtons: List<UnrealButtonSettingsRow> = emptyList()
) {
    fun toButtonLayout(): ButtonLayout? {
        return when (type) {
            // UNDEFINED, the default when type is absent, yields no layout rather than an empty
            // one.
            UnrealButtonLayoutType.UNDEFINED -> null
            UnrealButtonLayoutType.COLUMN -> {
                // Buttons whose conversion returns null are dropped, so of two buttons with one
                // failing, a one-button column remains; gridButtons is ignored here.
                val mappedButtons: List<ButtonSettings> = buttons.mapNotNull { it.toButtonSettings() }
                ButtonLayout.Column(mappedButtons)
            }

            UnrealButtonLayoutType.ROW -> {
                val mappedButtons: List<ButtonSettings> = buttons.mapNotNull { it.toButtonSettings() }
                ButtonLayout.Row(mappedButtons)
            }

            UnrealButtonLayoutType.GRID -> {
                // GRID reads only gridButtons, and each row is filtered separately, so a row can
                // end up empty.
                val mappedButtons = gridButtons.map { gridRow ->
                    gridRow.buttons.mapNotNull { it.toButtonSettings() }
                }
                ButtonLayout.Grid(mappedButtons)
            }
        }
    }
}
