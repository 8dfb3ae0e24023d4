/*
 * Screen metrics with text summaries; omitted width, height and dpi default to 0, but orientation
 * must be given.
 */
package com.solvivo.paymentlinks.models

data class ScreenInfoModel(
    val screenWidthPixels: Int = 0,
    val screenHeightPixels: Int = 0,
    val screenDensityDpi: Int = 0,
    val orientation: String
) {

    /**
     * Width 1080, height 1920 and dpi 420 give "Resolution: 1080x1920, dpi: 420".
     */
    val screenInfo:String
    get() = "Resolution: ${screenWidthPixels}x${screenHeightPixels}, dpi: $screenDensityDpi"

    val screenResolution:String
    get() = "Resolution: ${screenWidthPixels}x${screenHeightPixels}"
}
