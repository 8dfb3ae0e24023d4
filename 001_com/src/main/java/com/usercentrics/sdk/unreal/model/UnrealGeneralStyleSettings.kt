/*
 * Decodes style settings sent from the Unreal side with kotlinx.serialization and maps them onto
 * the SDK's GeneralStyleSettings. Every property is optional, so a payload missing any key still
 * decodes. Color strings go through parseColor, and nested toggle and link settings convert
 * through their own methods.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.UsercentricsImage
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnrealGeneralStyleSettings(
        @SerialName("androidDisableSystemBackButton") val disableSystemBackButton: Boolean? = null,
        @SerialName("androidStatusBarColor") val statusBarColor: String? = null,
        @SerialName("androidWindowFullscreen") val windowFullscreen: Boolean? = null,
        @SerialName("textColor") val textColor: String? = null,
        @SerialName("layerBackgroundColor") val layerBackgroundColor: String? = null,
        @SerialName("layerBackgroundSecondaryColor") val layerBackgroundSecondaryColor: String? = null,
        @SerialName("linkColor") val linkColor: String? = null,
        @SerialName("tabColor") val tabColor: String? = null,
        @SerialName("bordersColor") val bordersColor: String? = null,
        @SerialName("toggleStyleSettings") val toggleStyleSettings: UnrealToggleStyleSettings? = null,
        @SerialName("logoImageUrl") val logoImageUrl: String? = null,
        @SerialName("links") val links: @Contextual UnrealLegalLinksSettings = UnrealLegalLinksSettings.UNDEFINED
) {

    /**
     * A null toggleStyleSettings stays null, and the two Boolean flags pass through unchanged.
     */
    fun toGeneralStyleSettings(): GeneralStyleSettings =
            GeneralStyleSettings(
                    textColor = parseColor(textColor),
                    layerBackgroundColor = parseColor(layerBackgroundColor),
                    layerBackgroundSecondaryColor = parseColor(layerBackgroundSecondaryColor),
                    linkColor = parseColor(linkColor),
                    tabColor = parseColor(tabColor),
                    bordersColor = parseColor(bordersColor),
                    toggleStyleSettings = toggleStyleSettings?.toToggleStyleSettings(),
                    logoImage = if (logoImageUrl != null && logoImageUrl.isNotBlank()) {
                        // Reached only for a non-null, non-blank URL, so a value such as "  "
                        // gives no logo image.
                        UsercentricsImage.ImageUrl(logoImageUrl)
                    } else null,
                    links = links.toLegalLinksSettings(),
                    disableSystemBackButton = disableSystemBackButton,
                    statusBarColor = parseColor(statusBarColor),
                    windowFullscreen = windowFullscreen
            )
}
