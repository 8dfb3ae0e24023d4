/*
 * Maps the serializable layout enum to the SDK's UsercentricsLayout: UNDEFINED gives null, FULL
 * and SHEET map directly, and both popup values become Popup with a CENTER or BOTTOM position.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.PopupPosition
import com.usercentrics.sdk.UsercentricsLayout
import kotlinx.serialization.Serializable

@Serializable
enum class UnrealUsercentricsLayout {
    UNDEFINED,
    FULL,
    SHEET,
    POPUP_BOTTOM,
    POPUP_CENTER;

    fun toUsercentricsLayout(): UsercentricsLayout? =
        when (this) {
            UNDEFINED -> null
            FULL -> UsercentricsLayout.Full
            SHEET -> UsercentricsLayout.Sheet
            POPUP_CENTER -> UsercentricsLayout.Popup(PopupPosition.CENTER)
            POPUP_BOTTOM -> UsercentricsLayout.Popup(PopupPosition.BOTTOM)
        }
}
