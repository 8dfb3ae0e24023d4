package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

internal object WebViewLayoutHelper {
    fun wrapWebViewInFrame(context: Context, webView: WebView): FrameLayout {
        // A view can have only one parent. Adding it to the frame while it is still attached
        // elsewhere throws IllegalStateException.
        val parent = webView.parent
        if (parent is ViewGroup) {
            parent.removeView(webView)
        }

        // 0 is fully transparent, so the container's background shows through.
        webView.setBackgroundColor(0)
        // 0 is View.VISIBLE.
        webView.visibility = 0

        val frameLayout = FrameLayout(context)
        // -1 is MATCH_PARENT for both width and height.
        frameLayout.addView(webView, ViewGroup.LayoutParams(-1, -1))
        return frameLayout
    }
}
