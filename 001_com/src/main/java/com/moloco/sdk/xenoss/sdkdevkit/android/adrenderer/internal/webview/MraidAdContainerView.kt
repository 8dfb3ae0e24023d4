/*
 * A FrameLayout that hosts an MRAID ad in a full-size ComposeViewHolder, built from the host
 * activity, the ad container and the orientation and content helpers. The callbacks and close
 * settings it receives are public properties, so code such as AdWebViewCallback can read them.
 * While the view is attached to a window, a coroutine scope on the main dispatcher copies each
 * value of the container's adState flow into currentAdState. Detaching cancels that scope, so the
 * copy only updates between attach and detach.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.view.View
import android.widget.FrameLayout

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivityState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ComposeViewHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.OrientationHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdContainer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** View hosting an MRAID ad. */
internal class MraidAdContainerView(
    navigationHost: MraidActivity,
    val ad: AdContainer,
    val webView: MraidActivityState,
    val closeButtonStyle: Int,
    val onButtonRendered: ButtonCallback,
    val onClose: () -> Unit,
    val adWebViewRenderer: WebViewRenderer,
    val closeButtonState: CloseButtonState,
    orientationHolder: OrientationHolder,
    contentRenderer: ViewContentRenderer,
    val onCloseOrSkipButtonShown: () -> Unit,
) : FrameLayout(navigationHost) {

    /**
     * Main.immediate runs the collector at once when already on the main thread, instead of
     * posting it.
     */
    val ioContext = Dispatchers.Main.immediate
    /**
     * Starts true only for close button style 0, and AdWebViewCallback ignores close requests
     * while it is false.
     */
    val adState = MutableStateFlow(closeButtonStyle == 0)
    val composeViewHolder = ComposeViewHolder(
        navigationHost,
        ad,
        orientationHolder,
        contentRenderer,
        orientationHolder,
    )
    var scope: CoroutineScope? = null
    var contentView: View? = null
    var currentAdState: AdState? = null

    init {
        setBackgroundColor(-16777216)
        setContentDescription("MraidAdContainerScreen")
        setTag("MraidAdContainerScreen")
        // -1 is MATCH_PARENT, so the holder fills the frame in both directions.
        addView(composeViewHolder, FrameLayout.LayoutParams(-1, -1))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is made on each attach because detaching cancels the previous one, and
        // SupervisorJob keeps one failing child from cancelling the scope.
        val newScope = CoroutineScope(SupervisorJob() + ioContext)
        scope = newScope
        newScope.launch {
            ad.adState.collect { state ->
                currentAdState = state
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Nulling the field after cancelling leaves no cancelled scope behind for the next attach
        // to reuse.
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }
}
