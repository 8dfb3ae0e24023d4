/*
 * Data class holding one label; equality and copy work on that label.
 */
package com.usercentrics.sdk.models.settings

data class PredefinedUIMandatorySettings(val label: String)
