/*
 * Serializable mirror of the SDK's section alignments, with an extra UNDEFINED value.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.SectionAlignment
import kotlinx.serialization.Serializable

@Serializable
enum class UnrealSectionAlignment {
    UNDEFINED,
    START,
    CENTER,
    END;

    fun toSectionAlignment() = when(this) {
        // UNDEFINED has no SDK counterpart, so it maps to null; it is UnrealMessageSettings'
        // default alignment.
        UNDEFINED -> null
        START -> SectionAlignment.START
        CENTER -> SectionAlignment.CENTER
        END -> SectionAlignment.END
    }
}
