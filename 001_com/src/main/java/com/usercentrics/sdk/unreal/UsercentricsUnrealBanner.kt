/*
 * Shows the consent banner's first or second layer, configured from an optional JSON settings
 * string, and forwards the user's response to UsercentricsUnreal. Settings are decoded on the
 * calling thread. Banner display and status bar changes run on the main looper. A status bar
 * revealed for the banner is recorded in statusBarWasShown and hidden again when a response
 * arrives.
 */
package com.usercentrics.sdk.unreal

import android.app.Activity
import android.content.Context
import android.os.Handler
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.unreal.model.UnrealBannerSettings
import kotlinx.serialization.decodeFromString

class UsercentricsUnrealBanner(private val context: Context) {
    private val jsonParser = UnrealUIJsonParser()
    /**
     * Set only when showStatusBarIfNeeded actually shows the bar, so restoreStateOfStatusBar hides
     * only a bar this class revealed.
     */
    private var statusBarWasShown = false

    fun showFirstLayer(
        settingsString: String? = null
    ) {
        // A null string falls back to default settings; malformed JSON throws here, before
        // anything is posted.
        val bannerSettings = settingsString?.let { jsonParser.json.decodeFromString<UnrealBannerSettings>(it) }
            ?: UnrealBannerSettings()

        runOnMainThread {
            bannerSettings.generalStyleSettings?.let {
                showStatusBarIfNeeded(it.statusBarColor, it.windowFullscreen)
            }

            UsercentricsBanner(context, bannerSettings.toBannerSettings()).showFirstLayer {
                sendHandleBannerResponseUnrealMessage(it)
            }
        }
    }

    fun showSecondLayer(
        settingsString: String? = null
    ) {
        val bannerSettings = settingsString?.let { jsonParser.json.decodeFromString<UnrealBannerSettings>(it) }
            ?: UnrealBannerSettings()

        runOnMainThread {
            bannerSettings.generalStyleSettings?.let {
                showStatusBarIfNeeded(it.statusBarColor, it.windowFullscreen)
            }

            UsercentricsBanner(context, bannerSettings.toBannerSettings()).showSecondLayer {
                sendHandleBannerResponseUnrealMessage(it)
            }
        }
    }

    private fun sendHandleBannerResponseUnrealMessage(response: UsercentricsConsentUserResponse?) {
        // Restoration is posted to the main thread while the response is forwarded at once, so the
        // handler may run before the bar is hidden.
        runOnMainThread(::restoreStateOfStatusBar)
        UsercentricsUnreal.handleBannerResponse(response.toUnrealPredefinedUIResponse())
    }

    private fun showStatusBarIfNeeded(statusBarColor: String?, windowFullscreen: Boolean?) {
        // Null fullscreen counts as not fullscreen, so only an explicit true suppresses showing
        // the bar.
        if (statusBarColor != null && windowFullscreen != true) {
            // Without an Activity context there is no window, so the flag stays false.
            val window = (context as? Activity)?.window ?: return
            WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.statusBars())
            statusBarWasShown = true
        }
    }

    // Hides the status bar again if it was shown for the banner
    private fun restoreStateOfStatusBar() {
        if (statusBarWasShown) {
            val window = (context as? Activity)?.window ?: return
            WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.statusBars())
            statusBarWasShown = false
        }
    }

    private fun runOnMainThread(block: () -> Unit) {
        Handler(context.mainLooper).post { block() }
    }
}
