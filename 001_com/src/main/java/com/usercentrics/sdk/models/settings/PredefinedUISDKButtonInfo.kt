/*
 * Pairs a button label with an optional URL, which may be null.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUISDKButtonInfo(
    val label: String,
    val url: String?
)
