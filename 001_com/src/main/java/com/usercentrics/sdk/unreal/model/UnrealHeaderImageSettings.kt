/*
 * Converts deserialized header image options into the SDK's HeaderImageSettings, choosing the
 * variant by imageType and wrapping a non-blank URL as the image.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.HeaderImageSettings
import com.usercentrics.sdk.UsercentricsImage
import kotlinx.serialization.Serializable

@Serializable
data class UnrealHeaderImageSettings(
    val imageType: UnrealHeaderImageType = UnrealHeaderImageType.UNDEFINED,
    val imageUrl: String? = null,
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val height: Float? = null,
) {

    fun toHeaderImageSettings(): HeaderImageSettings? {
        // A null or blank URL returns null before the other types are checked; HIDDEN needs no
        // URL.
        val colonUrlImage = if (imageUrl != null && !imageUrl.isBlank()) {
            UsercentricsImage.ImageUrl(imageUrl)
        } else return if (imageType == UnrealHeaderImageType.HIDDEN) HeaderImageSettings.Hidden else null

        // This is computed after the URL check, and only the CUSTOM branch below uses it.
        val heightOpt = height.optionalValueOrNull()

        return when (imageType) {
            // UNDEFINED yields null even when a usable URL is present.
            UnrealHeaderImageType.UNDEFINED -> null
            UnrealHeaderImageType.EXTENDED -> HeaderImageSettings.ExtendedLogoSettings(colonUrlImage)
            // Only CUSTOM uses alignment and height; EXTENDED ignores both.
            UnrealHeaderImageType.CUSTOM -> HeaderImageSettings.LogoSettings(
                colonUrlImage,
                alignment.toSectionAlignment(),
                heightOpt
            )
            // This branch is reached only with a non-blank URL, which is then discarded.
            UnrealHeaderImageType.HIDDEN -> HeaderImageSettings.Hidden
        }
    }
}
