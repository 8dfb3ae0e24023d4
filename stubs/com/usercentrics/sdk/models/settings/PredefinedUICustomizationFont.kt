// Stand-ins for the Usercentrics consent SDK's UI customization parts and consent type (the SDK is
// not in the tree), with the members that com.usercentrics.sdk.models.settings reads.
package com.usercentrics.sdk.models.settings

import android.graphics.Typeface

class PredefinedUICustomizationFont(
    val family: Typeface,
    val size: Float,
    val titleSize: Int?,
    val bodySize: Int?,
    val linkSize: Int?,
    val lineSpacingMultiplier: Float?
)

class PredefinedUICustomizationColor

enum class UsercentricsConsentType
