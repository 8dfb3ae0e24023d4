/*
 * Serializable row of button settings; the list is empty when the field is absent.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Serializable

@Serializable
data class UnrealButtonSettingsRow(
    val buttons: List<UnrealButtonSettings> = emptyList(),
)
