/*
 * Compose screens that show an ad WebView full size on a black background. WebViewScreen and
 * MraidAdContainerScreen each derive a canClose flag from closeButtonStyle and pass it, with their
 * callbacks, to the supplied WebViewRenderer. They route every system back press to onClose only
 * while that flag is true. MraidAdContainerScreen also redraws through a Crossfade whenever the
 * container's adState changes and layers the state's content on top. WebViewAdContent lays out the
 * WebView, an optional countdown close button and an ad badge in the bottom-left corner that opens
 * a policy page through the external link handler.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.webkit.WebView

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.moloco.sdk.service_locator.ExternalLinkHandlerLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivityState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CloseCountdown
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdContainer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.FreezeContainer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

val DefaultPadding: Dp = 12.dp

/**
 * Builds a RenderState with a black background, and its content defaults to an empty composable.
 */
internal fun createRenderState(content: @Composable () -> Unit = {}): RenderState = RenderState(Color.Black, content)

@Composable
fun WebViewScreen(
    navigationHost: Activity,
    webView: WebView,
    closeButtonStyle: Int,
    onButtonRendered: ButtonCallback,
    onClose: () -> Unit,
    adWebViewRenderer: WebViewRenderer,
    closeButtonState: CloseButtonState,
    onCloseOrSkipButtonShown: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
    ) {
        // True from the start only for style 0, for example style 5 starts false. Keying remember
        // on the style gives a fresh flow when the style changes and keeps the same flow across
        // recompositions.
        val canClose = remember(closeButtonStyle) { MutableStateFlow(closeButtonStyle == 0) }
        // Keyed on every input, so FreezeContainer gets the same lambda across recompositions and
        // a new one only when one of these values changes.
        val renderWebView: ButtonCallback =
            remember(adWebViewRenderer, webView, closeButtonStyle, canClose, onButtonRendered, onClose, onCloseOrSkipButtonShown, closeButtonState) {
                {
                    adWebViewRenderer(
                        webView,
                        closeButtonStyle,
                        canClose,
                        onButtonRendered,
                        onCloseOrSkipButtonShown,
                        closeButtonState,
                        onClose,
                    )
                }
            }
        FreezeContainer(renderWebView)
        // The flag is read when back is pressed rather than when the lambda is built, so a press
        // before closing is allowed is consumed and does nothing.
        val onBack = remember(canClose, onClose) { { if (canClose.value) onClose() } }
        BackHandler(true, onBack)
        ActivityWindowEffect(navigationHost)
    }
}

@Composable
fun MraidAdContainerScreen(
    navigationHost: Activity,
    ad: AdContainer,
    webView: MraidActivityState,
    closeButtonStyle: Int,
    onButtonRendered: ButtonCallback,
    onClose: () -> Unit,
    adWebViewRenderer: WebViewRenderer,
    closeButtonState: CloseButtonState,
    contentRenderer: ContentRenderer,
    renderFlags: RenderFlags,
    onCloseOrSkipButtonShown: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
            .testTag("MraidAdContainerScreen")
    ) {
        val canClose = remember(closeButtonStyle) { MutableStateFlow(closeButtonStyle == 0) }
        // Collecting as state makes this screen recompose on each adState emission.
        val adState = ad.adState.collectAsState()
        // Crossfade animates whenever the state value changes, but the lambda ignores the state,
        // so every state draws the same renderer call.
        Crossfade(adState.value) { _ ->
            adWebViewRenderer(
                webView,
                closeButtonStyle,
                canClose,
                onButtonRendered,
                onCloseOrSkipButtonShown,
                closeButtonState,
                onClose,
            )
        }
        // Declared after the Crossfade in the same Box, so it is drawn above the web view.
        AdContainerStateContent(ad, adState.value, renderFlags, contentRenderer)
        val onBack = remember(canClose, onClose) { { if (canClose.value) onClose() } }
        BackHandler(true, onBack)
        ActivityWindowEffect(navigationHost)
    }
}

@Composable
internal fun WebViewAdContent(
    view: WebView,
    closeButtonStyle: Int,
    canClose: MutableState<Boolean>,
    onButtonRendered: ButtonCallback,
    onCloseOrSkipButtonShown: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    closeButton: ContentRenderer?,
    webViewOptions: WebViewOptions,
    badgePadding: Dp,
    enabled: Boolean,
    buttonStateFlow: Flow<Boolean>,
) {
    Box(
        modifier
            .fillMaxSize()
            .background(backgroundColor, RectangleShape)
    ) {
        AdWebView(view, Modifier.fillMaxSize(), webViewOptions)
        // With no closeButton renderer, only the web view and the badge are drawn.
        if (closeButton != null) {
            // A negative delay counts down from zero.
            val countdown = remember(closeButtonStyle) {
                // For example, style -5 becomes 0u and style 7 stays 7u.
                CloseCountdown(closeButtonStyle.coerceAtLeast(0).toUInt())
            }
            // Reading the MutableState here subscribes this composable to it, so the button
            // recomposes when the flag flips.
            val isCloseVisible = canClose.value
            // Re-checks the flag at click time, so a click that lands before closing is allowed
            // does nothing.
            val onCloseClick = remember(canClose, onClose) { { if (canClose.value) onClose() } }
            CloseCountdownButton(
                countdown,
                isCloseVisible,
                onCloseClick,
                onCloseOrSkipButtonShown,
                onButtonRendered,
                closeButton,
                enabled,
                buttonStateFlow,
            )
        }
        val badgeModifier = Modifier
            .align(Alignment.BottomStart)
            .padding(badgePadding)
        val linkHandler = ExternalLinkHandlerLocator.get()
        val policyUrl = "https://cdn.example/advertising-policy.html"
        val onPolicyClick: ButtonCallback = remember(linkHandler, policyUrl) {
            { linkHandler.open(policyUrl) }
        }
        // An extension on BoxScope, so the aligned badge modifier takes effect inside this Box; it
        // is invoked once, with onButtonRendered as the rendered callback.
        val adBadge: @Composable BoxScope.(ButtonCallback) -> Unit = { onRendered ->
            AdBadge(badgeModifier, onPolicyClick, onRendered)
        }
        adBadge(onButtonRendered)
    }
}
