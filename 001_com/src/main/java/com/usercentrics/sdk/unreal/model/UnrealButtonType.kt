/*
 * Serializable mirror of the SDK's ButtonType, where toButtonType maps each of the four constants
 * to the ButtonType value of the same name.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ButtonType

import kotlinx.serialization.Serializable

@Serializable
enum class UnrealButtonType {
    ACCEPT_ALL,

    DENY_ALL,

    MORE,

    SAVE;

    fun toButtonType(): ButtonType =
        when (this) {
            ACCEPT_ALL -> ButtonType.ACCEPT_ALL
            DENY_ALL -> ButtonType.DENY_ALL
            MORE -> ButtonType.MORE
            SAVE -> ButtonType.SAVE
        }
}
