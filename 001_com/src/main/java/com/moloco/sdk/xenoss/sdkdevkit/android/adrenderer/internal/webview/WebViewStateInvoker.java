/*
 * Holds every argument of one WebViewComposablesKt.WebViewAdContent call, including the state
 * holder, the event source and an explicit modifier. It replays that call each time invoke runs
 * with a v_2 as its first argument. The last constructor argument is not stored, and the integer
 * second argument of invoke is only unboxed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererSettings;

import en.Unit;

import jo.k_2;

import app.runtime.v_2;
import app.runtime.x0_2;

import tn.Function2;

import v0.j;

public final class WebViewStateInvoker implements Function2 {
    public final WebView webView;
    public final int mode;
    public final x0_2 state;
    public final tn.e_2 buttonCallback;
    public final tn.a_2 action;
    public final tn.a_2 action2;
    /**
     * Unlike the variant-0 path in WebViewComposeLambda, which passes null, this stored modifier
     * is forwarded to WebViewAdContent.
     */
    public final j modifier;
    public final long color;
    public final tn.c_2 contentRenderer;
    public final RendererSettings settings;
    public final float size;
    public final boolean enabled;
    public final k_2 events;

    public WebViewStateInvoker(WebView webView, int i, x0_2 x0_2Var, tn.e_2 buttonCallback, tn.a_2 action, tn.a_2 action2, j modifier, long color, tn.c_2 contentRenderer, RendererSettings settings, float f, boolean z, k_2 k_2Var, int i2) {
        this.webView = webView;
        this.mode = i;
        this.state = x0_2Var;
        this.buttonCallback = buttonCallback;
        this.action = action;
        this.action2 = action2;
        this.modifier = modifier;
        this.color = color;
        this.contentRenderer = contentRenderer;
        this.settings = settings;
        this.size = f;
        this.enabled = z;
        this.events = k_2Var;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v_2 v_2Var = (v_2) obj;
        ((Integer) obj2).intValue();
        // Passes 385 where that variant-0 path passes 384; the argument order is otherwise the
        // same.
        WebViewComposablesKt.WebViewAdContent(this.webView, this.mode, this.state, this.buttonCallback, this.action, this.action2, this.modifier, this.color, this.contentRenderer, this.settings, this.size, this.enabled, this.events, v_2Var, 385);
        return Unit.INSTANCE;
    }
}
