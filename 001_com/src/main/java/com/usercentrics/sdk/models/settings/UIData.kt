/*
 * Overlays a BannerInitCustomization onto a PredefinedUICustomization, giving a new object in
 * which non-null override values replace the stored ones. The public mergeWith hands font sizing
 * to a private font merge, and neither function assigns to its receiver. Color, logo, corner
 * radius, button alignment, font family and base font size have no override and are carried over
 * unchanged.
 */
package com.usercentrics.sdk.models.settings

import com.usercentrics.sdk.BannerInitCustomization

/**
 * Each field resolves as override ?: existing. For example, paddingTop 16 over contentPaddingTop 8
 * gives 16, while a null paddingTop keeps 8. So an override can never reset a stored value back to
 * null.
 */
fun PredefinedUICustomization.mergeWith(customization: BannerInitCustomization?): PredefinedUICustomization {
    // With no customization the receiver itself is returned, not a new instance.
    if (customization == null) return this

    // The padding names differ: paddingTop, paddingBottom, paddingStart and paddingEnd feed the
    // contentPadding fields.
    return PredefinedUICustomization(
        color = color,
        font = font.mergeWith(customization),
        logoUrl = logoUrl,
        cornerRadius = cornerRadius,
        buttonAlignment = buttonAlignment,
        contentPaddingTop = customization.paddingTop ?: contentPaddingTop,
        contentPaddingBottom = customization.paddingBottom ?: contentPaddingBottom,
        contentPaddingStart = customization.paddingStart ?: contentPaddingStart,
        contentPaddingEnd = customization.paddingEnd ?: contentPaddingEnd,
        purposeListStyle = customization.purposeListStyle ?: purposeListStyle,
        buttonBorderColor = customization.buttonBorderColor ?: buttonBorderColor,
        buttonBorderWidth = customization.buttonBorderWidth ?: buttonBorderWidth,
        stickyHeader = customization.stickyHeader ?: stickyHeader,
        hideLanguageSwitcher = customization.hideLanguageSwitcher ?: hideLanguageSwitcher,
        buttonHeightDp = customization.buttonHeightDp ?: buttonHeightDp,
        buttonHorizontalPaddingDp = customization.buttonHorizontalPaddingDp ?: buttonHorizontalPaddingDp,
        buttonSpacingDp = customization.buttonSpacingDp ?: buttonSpacingDp,
        linkUnderline = customization.linkUnderline ?: linkUnderline,
        showSecondLayerCloseButton = customization.showSecondLayerCloseButton ?: showSecondLayerCloseButton,
        tabFontSize = customization.tabFontSize ?: tabFontSize,
        tabActiveColor = customization.tabActiveColor ?: tabActiveColor,
        denyAllButtonBackground = customization.denyAllButtonBackground ?: denyAllButtonBackground,
        acceptAllButtonBackground = customization.acceptAllButtonBackground ?: acceptAllButtonBackground,
        linkColor = customization.linkColor ?: linkColor,
        titleFontBold = customization.titleFontBold ?: titleFontBold,
        headerPaddingTop = customization.headerPaddingTop ?: headerPaddingTop,
        headerPaddingSides = customization.headerPaddingSides ?: headerPaddingSides,
        headerPaddingBetweenElements = customization.headerPaddingBetweenElements ?: headerPaddingBetweenElements
    )
}

/**
 * Only the title, body and link sizes and the line spacing multiplier can be overridden; family
 * and size always carry over.
 */
private fun PredefinedUICustomizationFont.mergeWith(
    customization: BannerInitCustomization
): PredefinedUICustomizationFont {
    return PredefinedUICustomizationFont(
        family = family,
        size = size,
        titleSize = customization.titleFontSize ?: titleSize,
        bodySize = customization.bodyFontSize ?: bodySize,
        linkSize = customization.linkFontSize ?: linkSize,
        lineSpacingMultiplier = customization.lineSpacingMultiplier ?: lineSpacingMultiplier
    )
}
