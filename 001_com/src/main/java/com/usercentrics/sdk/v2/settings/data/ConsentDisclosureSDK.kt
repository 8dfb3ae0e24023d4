/*
 * Holds one serializable SDK disclosure: a required name and its stated use.
 */
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
internal data class ConsentDisclosureSDK(
    val name: String,
    val use: String,
)
