/*
 * Adapts the web view screen to a two-argument function. Invoke casts its first argument to v_2
 * and forwards it, with the stored activity, web view, mode, callbacks, renderer and options, to
 * WebViewComposablesKt.WebViewScreen. The final constructor argument is not kept.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import en.Unit;

import app.runtime.v_2;

import tn.Function2;

public final class WebViewRendererInvoker implements Function2 {
    public final Activity activity;
    public final WebView webView;
    public final int mode;
    public final tn.e_2 buttonCallback;
    public final tn.a_2 action;
    public final tn.b_2 webViewRenderer;
    public final aa.d_2 options;
    public final tn.a_2 action2;

    public WebViewRendererInvoker(Activity activity, WebView webView, int i, tn.e_2 buttonCallback, tn.a_2 action, tn.b_2 webViewRenderer, aa.d_2 options, tn.a_2 action2, int i2) {
        this.activity = activity;
        this.webView = webView;
        this.mode = i;
        this.buttonCallback = buttonCallback;
        this.action = action;
        this.webViewRenderer = webViewRenderer;
        this.options = options;
        this.action2 = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer; its value is read but not forwarded, and the
        // trailing constant is the same on every call.
        v_2 v_2Var = (v_2) obj;
        ((Integer) obj2).intValue();
        WebViewComposablesKt.WebViewScreen(this.activity, this.webView, this.mode, this.buttonCallback, this.action, this.webViewRenderer, this.options, this.action2, v_2Var, 12582913);
        return Unit.INSTANCE;
    }
}
