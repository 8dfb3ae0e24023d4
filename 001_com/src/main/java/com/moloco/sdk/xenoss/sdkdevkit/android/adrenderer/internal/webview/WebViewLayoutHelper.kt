/*
 * Moves a WebView into a new FrameLayout. It first removes the view from any ViewGroup parent,
 * since Android rejects adding a view that already has a parent. It then makes the view
 * transparent and visible, and adds it so it fills the frame.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

internal object WebViewLayoutHelper {
    fun wrapWebViewInFrame(context: Context, webView: WebView): FrameLayout {
        val parent = webView.parent
        if (parent is ViewGroup) {
            parent.removeView(webView)
        }

        // A transparent background lets the container's background show through.
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.visibility = View.VISIBLE

        val frameLayout = FrameLayout(context)
        frameLayout.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return frameLayout
    }
}
