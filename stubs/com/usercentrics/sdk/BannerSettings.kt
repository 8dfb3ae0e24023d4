// Stand-ins for the Usercentrics consent SDK's banner style settings (the SDK is not in the tree):
// the settings that com.usercentrics.sdk.unreal.model builds, with the members it sets.
package com.usercentrics.sdk

/**
 * These constructors take every argument in this stub, unlike the SDK, whose style settings
 * default their parameters so a caller names only those it sets.
 */
class BannerSettings(
    val generalStyleSettings: GeneralStyleSettings?,
    val firstLayerStyleSettings: FirstLayerStyleSettings?,
    val secondLayerStyleSettings: SecondLayerStyleSettings?,
    val variantName: String?
)

class GeneralStyleSettings(
    val textColor: Int?,
    val layerBackgroundColor: Int?,
    val layerBackgroundSecondaryColor: Int?,
    val linkColor: Int?,
    val tabColor: Int?,
    val bordersColor: Int?,
    val toggleStyleSettings: ToggleStyleSettings?,
    val logoImage: UsercentricsImage?,
    val links: LegalLinksSettings?,
    val disableSystemBackButton: Boolean?,
    val statusBarColor: Int?,
    val windowFullscreen: Boolean?
)

class FirstLayerStyleSettings(
    val layout: UsercentricsLayout?,
    val headerImage: HeaderImageSettings?,
    val title: TitleSettings?,
    val message: MessageSettings?,
    val buttonLayout: ButtonLayout?,
    val backgroundColor: Int?,
    val cornerRadius: Int?,
    val overlayColor: Int?
)

class SecondLayerStyleSettings(val showCloseButton: Boolean?)

class TitleSettings(val textSize: Float?, val alignment: SectionAlignment?, val textColor: Int?)

class MessageSettings(
    val textSize: Float?,
    val alignment: SectionAlignment?,
    val textColor: Int?,
    val linkTextColor: Int?,
    val underlineLink: Boolean?
)

class ToggleStyleSettings(
    val activeBackgroundColor: Int?,
    val inactiveBackgroundColor: Int?,
    val disabledBackgroundColor: Int?,
    val activeThumbColor: Int?,
    val inactiveThumbColor: Int?,
    val disabledThumbColor: Int?
)

class ButtonSettings(
    val type: ButtonType,
    val textSize: Float?,
    val textColor: Int?,
    val backgroundColor: Int?,
    val buttonCornerRadius: Int?,
    val isAllCaps: Boolean?
)

enum class ButtonType { ACCEPT_ALL, DENY_ALL, MORE, SAVE }

sealed class ButtonLayout {
    class Column(val buttons: List<ButtonSettings>) : ButtonLayout()
    class Row(val buttons: List<ButtonSettings>) : ButtonLayout()
    class Grid(val buttons: List<List<ButtonSettings>>) : ButtonLayout()
}

/**
 * Only the URL form exists here; the SDK also takes a drawable or a bitmap.
 */
sealed class UsercentricsImage {
    class ImageUrl(val url: String) : UsercentricsImage()
}

sealed class HeaderImageSettings {
    class ExtendedLogoSettings(val image: UsercentricsImage) : HeaderImageSettings()
    class LogoSettings(val image: UsercentricsImage, val alignment: SectionAlignment?, val height: Float?) :
        HeaderImageSettings()
    object Hidden : HeaderImageSettings()
}

enum class SectionAlignment { START, CENTER, END }

enum class LegalLinksSettings { FIRST_LAYER_ONLY, SECOND_LAYER_ONLY, BOTH, HIDDEN }

enum class PopupPosition { BOTTOM, CENTER }

sealed class UsercentricsLayout {
    object Full : UsercentricsLayout()
    object Sheet : UsercentricsLayout()
    class Popup(val position: PopupPosition) : UsercentricsLayout()
}
