/*
 * Builds the immutable theme value the consent UI draws from, using a PredefinedUICustomization
 * and optional GeneralStyleSettings. The companion factory works out content padding and the
 * button border, and turns hex color strings into Android color ints. It gives absent boolean
 * flags their defaults and hands palette, font, toggle and button theming to those types' own
 * factories. A color string that cannot be parsed becomes null rather than throwing, so one bad
 * value drops only that setting.
 */
package com.usercentrics.sdk.ui.theme

import android.graphics.Color
import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.PurposeListStyle
import com.usercentrics.sdk.models.settings.PredefinedUICustomization

/**
 * Defaults here match the fallbacks createFrom applies: flags default to false except
 * titleFontBold, which defaults to true, and purposeListStyle defaults to BOXED.
 */
data class UCThemeData(
    val colorPalette: UCColorPalette,
    val fonts: UCFontTheme,
    val toggleTheme: UCToggleTheme?,
    val buttonTheme: UCButtonTheme,
    val bannerCornerRadius: Int,
    val contentPadding: LayerContentPadding? = null,
    val purposeListStyle: PurposeListStyle = PurposeListStyle.BOXED,
    val buttonBorder: ButtonBorderTheme? = null,
    val stickyHeader: Boolean = false,
    val hideLanguageSwitcher: Boolean = false,
    val buttonHeightDp: Int? = null,
    val buttonHorizontalPaddingDp: Int? = null,
    val buttonSpacingDp: Int? = null,
    val linkUnderline: Boolean = false,
    val showSecondLayerCloseButton: Boolean? = null,
    val tabActiveColor: Int? = null,
    val tabFontSize: Float? = null,
    val denyAllButtonBackground: Int? = null,
    val acceptAllButtonBackground: Int? = null,
    val titleFontBold: Boolean = true,
    val headerPaddingTop: Int? = null,
    val headerPaddingSides: Int? = null,
    val headerPaddingBetweenElements: Int? = null,
) {

    companion object {

        fun createFrom(
            customization: PredefinedUICustomization,
            generalStyleSettings: GeneralStyleSettings?
        ): UCThemeData {
            // Padding is created as soon as any one side is set. For example, only top = 16 gives
            // LayerContentPadding(16, 0, 0, 0), while all four null leaves contentPadding null.
            val addPadding = (
                customization.contentPaddingTop != null ||
                customization.contentPaddingBottom != null ||
                customization.contentPaddingStart != null ||
                customization.contentPaddingEnd != null
            )

            val contentPadding = if (addPadding) {
                LayerContentPadding(
                    top = customization.contentPaddingTop ?: 0,
                    bottom = customization.contentPaddingBottom ?: 0,
                    start = customization.contentPaddingStart ?: 0,
                    end = customization.contentPaddingEnd ?: 0,
                )
            } else {
                null
            }

            // A border needs a color string: buttonBorderWidth alone produces no border, and a
            // missing width falls back to 1. Color.parseColor throws on malformed input, and the
            // catch turns that into no border at all.
            val buttonBorderTheme = customization.buttonBorderColor?.let { borderColorHex ->
                try {
                    ButtonBorderTheme(
                        borderColor = Color.parseColor(borderColorHex),
                        borderWidth = customization.buttonBorderWidth ?: 1
                    )
                } catch (e: Throwable) {
                    null
                }
            }

            // Each color is parsed in its own try, so one malformed string does not discard the
            // others. A null input short-circuits through let to null without calling parseColor.
            val tabActiveColor = try {
                customization.tabActiveColor?.let { Color.parseColor(it) }
            } catch (e: Throwable) {
                null
            }

            val denyAllButtonBackground = try {
                customization.denyAllButtonBackground?.let { Color.parseColor(it) }
            } catch (e: Throwable) {
                null
            }

            val acceptAllButtonBackground = try {
                customization.acceptAllButtonBackground?.let { Color.parseColor(it) }
            } catch (e: Throwable) {
                null
            }

            // The link color is not kept as a field of its own; it is passed into the palette
            // factory below.
            val linkColor = try {
                customization.linkColor?.let { Color.parseColor(it) }
            } catch (e: Throwable) {
                null
            }

            // Missing flags fall back as follows: stickyHeader, hideLanguageSwitcher and
            // linkUnderline become false and titleFontBold becomes true, while
            // showSecondLayerCloseButton stays null. tabFontSize is converted to Float, and the dp
            // sizes pass through unchanged.
            return UCThemeData(
                colorPalette = UCColorPalette.createFrom(
                    colorScheme = customization.color,
                    instanceColorsHelper = generalStyleSettings,
                    linkColor = linkColor
                ),
                fonts = UCFontTheme.create(
                    themeFont = customization.font,
                    instanceFontHelper = generalStyleSettings?.font,
                ),
                toggleTheme = UCToggleTheme.create(
                    themeToggleSettings = customization.color.toggles,
                    toggleStyleSettings = generalStyleSettings?.toggleStyleSettings,
                ),
                buttonTheme = UCButtonTheme.createFrom(customization.color),
                bannerCornerRadius = customization.cornerRadius,
                contentPadding = contentPadding,
                purposeListStyle = customization.purposeListStyle,
                buttonBorder = buttonBorderTheme,
                stickyHeader = customization.stickyHeader ?: false,
                hideLanguageSwitcher = customization.hideLanguageSwitcher ?: false,
                buttonHeightDp = customization.buttonHeightDp,
                buttonHorizontalPaddingDp = customization.buttonHorizontalPaddingDp,
                buttonSpacingDp = customization.buttonSpacingDp,
                linkUnderline = customization.linkUnderline ?: false,
                showSecondLayerCloseButton = customization.showSecondLayerCloseButton,
                tabActiveColor = tabActiveColor,
                tabFontSize = customization.tabFontSize?.toFloat(),
                denyAllButtonBackground = denyAllButtonBackground,
                acceptAllButtonBackground = acceptAllButtonBackground,
                titleFontBold = customization.titleFontBold ?: true,
                headerPaddingTop = customization.headerPaddingTop,
                headerPaddingSides = customization.headerPaddingSides,
                headerPaddingBetweenElements = customization.headerPaddingBetweenElements,
            )
        }
    }
}
