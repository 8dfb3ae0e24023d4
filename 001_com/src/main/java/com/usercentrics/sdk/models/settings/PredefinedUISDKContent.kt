/*
 * Pairs a name with a use text; both are required and non-null.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUISDKContent(
    val name: String,
    val use: String
)
