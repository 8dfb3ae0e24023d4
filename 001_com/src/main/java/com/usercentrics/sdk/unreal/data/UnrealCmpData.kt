/*
 * Serializable bundle of the active variant, nullable published apps and user location.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.settings.data.PublishedApp
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
public data class UnrealCmpData(
    @Contextual
    public val activeVariant: UsercentricsVariant,
    public val publishedApps: List<PublishedApp>?,
    public val userLocation: UsercentricsLocation
)
