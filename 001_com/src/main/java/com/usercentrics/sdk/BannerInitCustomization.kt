/*
 * Holds optional spacing, font, color and visibility overrides for a consent banner, with no logic
 * of its own. Every property defaults to null, so a caller sets only what it wants changed, and
 * when decoding, any missing key stays null. Colors are plain strings and are not checked here.
 */
package com.usercentrics.sdk

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names as keys, since none is renamed, and
 * PurposeListStyle must itself be serializable for this to compile.
 */
@Serializable
data class BannerInitCustomization(
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingStart: Int? = null,
    val paddingEnd: Int? = null,
    val lineSpacingMultiplier: Float? = null,
    val titleFontSize: Int? = null,
    val bodyFontSize: Int? = null,
    val linkFontSize: Int? = null,
    val titleFontBold: Boolean? = null,
    val headerPaddingTop: Int? = null,
    val headerPaddingSides: Int? = null,
    val headerPaddingBetweenElements: Int? = null,
    val buttonBorderColor: String? = null,
    val buttonBorderWidth: Int? = null,
    val purposeListStyle: PurposeListStyle? = null,
    val stickyHeader: Boolean? = null,
    val hideLanguageSwitcher: Boolean? = null,
    val buttonHeightDp: Int? = null,
    val buttonHorizontalPaddingDp: Int? = null,
    val buttonSpacingDp: Int? = null,
    val linkUnderline: Boolean? = null,
    val showSecondLayerCloseButton: Boolean? = null,
    val tabFontSize: Int? = null,
    val tabActiveColor: String? = null,
    val denyAllButtonBackground: String? = null,
    val acceptAllButtonBackground: String? = null,
    val linkColor: String? = null,
)
