/*
 * Maps a serializable legal-links choice one-to-one onto the SDK's LegalLinksSettings, except for
 * UNDEFINED.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.LegalLinksSettings
import kotlinx.serialization.Serializable

@Serializable
enum class UnrealLegalLinksSettings {

    UNDEFINED,
    FIRST_LAYER_ONLY,
    SECOND_LAYER_ONLY,
    BOTH,
    HIDDEN;

    fun toLegalLinksSettings(): LegalLinksSettings? =

        when (this) {
            // UNDEFINED has no SDK counterpart, so the caller receives null instead of a
            // LegalLinksSettings value.
            UNDEFINED -> null
            FIRST_LAYER_ONLY -> LegalLinksSettings.FIRST_LAYER_ONLY
            SECOND_LAYER_ONLY -> LegalLinksSettings.SECOND_LAYER_ONLY
            BOTH -> LegalLinksSettings.BOTH
            HIDDEN -> LegalLinksSettings.HIDDEN
        }
}
