/*
 * Adapts an MraidAdContainerView to a no-argument function. Kind 0 calls the view's onClose only
 * while its adState flag is true. Any other kind logs and then forwards to
 * onCloseOrSkipButtonShown.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import com.moloco.sdk.internal.MolocoLogger

internal class AdWebViewCallback(
    private val view: MraidAdContainerView,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Close request: only honoured once closing is allowed.
            0 -> {
                if (view.adState.value) {
                    view.onClose.invoke()
                }
            }

            else -> {
                MolocoLogger.info(
                    "AdWebViewRenderer",
                    "Skip button shown callback triggered in MraidAdContainerView",
                )
                view.onCloseOrSkipButtonShown.invoke()
            }
        }
    }
}
