/*
 * Holds the styling settings for the predefined UI: colors, font, logo, corner radius, button
 * layout, content and header paddings, and many optional button, link and tab overrides. Only the
 * first four values are required; every other has a default, and most default to null. mergeWith
 * in UIData.kt builds a new instance by overlaying BannerInitCustomization values onto these.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.PurposeListStyle

/**
 * Plain class, not a data class, so it has no generated copy or value equality; changing one field
 * means constructing a new instance, as mergeWith does.
 */
class PredefinedUICustomization(
    val color: PredefinedUICustomizationColor,
    val font: PredefinedUICustomizationFont,
    val logoUrl: String?,
    val cornerRadius: Int,
    val buttonAlignment: ButtonAlignment = ButtonAlignment.DEFAULT,
    val contentPaddingTop: Int? = null,
    val contentPaddingBottom: Int? = null,
    val contentPaddingStart: Int? = null,
    val contentPaddingEnd: Int? = null,
    val purposeListStyle: PurposeListStyle = PurposeListStyle.BOXED,
    val buttonBorderColor: String? = null,
    val buttonBorderWidth: Int? = null,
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
    val titleFontBold: Boolean? = null,
    val headerPaddingTop: Int? = null,
    val headerPaddingSides: Int? = null,
    val headerPaddingBetweenElements: Int? = null,
)
