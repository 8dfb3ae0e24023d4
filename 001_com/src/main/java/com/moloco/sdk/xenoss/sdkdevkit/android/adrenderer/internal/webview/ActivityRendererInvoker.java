/*
 * Adapts the MRAID container screen to a two-argument function. The constructor stores an
 * activity, the ad and MRAID controllers, a mode, and several callbacks and renderer parts. Each
 * invoke forwards all of them, plus its first argument cast to v_2, to
 * WebViewComposablesKt.MraidAdContainerScreen. The last constructor parameter is not stored.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController;

import en.Unit;

import app.runtime.v_2;

import tn.Function2;

public final class ActivityRendererInvoker implements Function2 {
    public final Activity activity;
    public final AdController adController;
    public final MraidController mraidController;
    public final int mode;
    public final tn.e_2 buttonCallback;
    public final tn.a_2 action;
    public final tn.b_2 webViewRenderer;
    public final aa.d_2 options;
    public final tn.c_2 contentRenderer;
    public final r0.d_2 content;
    public final tn.a_2 action2;

    public ActivityRendererInvoker(Activity activity, AdController adController, MraidController mraidController, int i, tn.e_2 buttonCallback, tn.a_2 action, tn.b_2 webViewRenderer, aa.d_2 options, tn.c_2 contentRenderer, r0.d_2 content, tn.a_2 action2, int i2) {
        this.activity = activity;
        this.adController = adController;
        this.mraidController = mraidController;
        this.mode = i;
        this.buttonCallback = buttonCallback;
        this.action = action;
        this.webViewRenderer = webViewRenderer;
        this.options = options;
        this.contentRenderer = contentRenderer;
        this.content = content;
        this.action2 = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a v_2 and the second an Integer, or the casts throw
        // ClassCastException; the integer's value is read but not passed on.
        v_2 v_2Var = (v_2) obj;
        ((Integer) obj2).intValue();
        // The trailing constant is passed unchanged on every call, whatever either argument holds.
        WebViewComposablesKt.MraidAdContainerScreen(this.activity, this.adController, this.mraidController, this.mode, this.buttonCallback, this.action, this.webViewRenderer, this.options, this.contentRenderer, this.content, this.action2, v_2Var, 24577);
        return Unit.INSTANCE;
    }
}
