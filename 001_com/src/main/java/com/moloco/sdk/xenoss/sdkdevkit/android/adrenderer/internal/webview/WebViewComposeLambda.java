/*
 * Draws a web view ad either bare (variant 0) or wrapped in the ad theme (any other variant); the
 * themed path builds a variant-0 copy of itself as its content. Variant 0 first sets up four
 * objects through the y/b0 pattern: a WebViewStateProvider made once, an event source from that
 * provider's observe call tied to the web view, a holder seeded from the current value of the
 * captured state, and a WebViewStateCollector tied to that holder and the state. It then starts
 * the collector, asks the content factory for a renderer and passes everything to
 * WebViewAdContent.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.service_locator.ToolsServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererSettings;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewStateProvider;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme;

import en.Unit;

import jo.a1_2;
import jo.u1_2;

import app.runtime.u0_2;
import app.runtime.v_2;
import app.runtime.x0_2;

import tn.Function2;

public final class WebViewComposeLambda implements Function2 {
    public final int variant;
    public final WebView webView;
    public final a1_2 state;
    public final int mode;
    public final tn.e_2 buttonCallback;
    public final tn.a_2 action;
    public final tn.a_2 action2;
    public final long color;
    public final Function2 contentFactory;
    public final RendererSettings settings;
    public final g2.d_2 size;
    public final boolean enabled;

    public WebViewComposeLambda(WebView webView, a1_2 a1_2Var, int i, tn.e_2 buttonCallback, tn.a_2 action, tn.a_2 action2, long j, Function2 function2, RendererSettings settings, g2.d_2 d_2Var, boolean z, int i2) {
        this.variant = i2;
        this.webView = webView;
        this.state = a1_2Var;
        this.mode = i;
        this.buttonCallback = buttonCallback;
        this.action = action;
        this.action2 = action2;
        this.color = j;
        this.contentFactory = function2;
        this.settings = settings;
        this.size = d_2Var;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                {
                    v_2 v_2Var = (v_2) obj;
                    // With a second argument of 2 (2 & 3 is 2) and w returning true, K is called
                    // and nothing below runs; with 0, or any value whose low two bits are not
                    // exactly 2, the body always runs.
                    if ((((Number) obj2).intValue() & 3) == 2 && v_2Var.w()) {
                        v_2Var.K();
                    } else {
                        v_2Var.Q(1335730828);
                        Object rememberedProvider = v_2Var.y();
                        u0_2 empty = k0.i_2.a;
                        // The provider is created only when y returns the k0.i_2.a sentinel.
                        // Nothing it depends on is checked, so later calls use the object from y.
                        if (rememberedProvider == empty) {
                            en.n_2 locator = ToolsServiceLocator.instance;
                            rememberedProvider = new WebViewStateProvider();
                            v_2Var.b0(rememberedProvider);
                        }
                        WebViewStateProvider provider = (WebViewStateProvider) rememberedProvider;
                        v_2Var.p(false);
                        v_2Var.Q(1335735654);
                        WebView webView = this.webView;
                        boolean webViewChanged = v_2Var.e(webView);
                        Object rememberedEvents = v_2Var.y();
                        // A changed web view forces a new observe call, so the events come from
                        // the current web view rather than an earlier one.
                        if (webViewChanged || rememberedEvents == empty) {
                            rememberedEvents = provider.observe(webView);
                            v_2Var.b0(rememberedEvents);
                        }
                        jo.k_2 events = (jo.k_2) rememberedEvents;
                        v_2Var.p(false);
                        v_2Var.Q(1335740303);
                        Object rememberedState = v_2Var.y();
                        a1_2 a1_2Var = this.state;
                        // The holder is built only when y returns the sentinel, using the state's
                        // value at that moment; a changed state value does not rebuild it here.
                        if (rememberedState == empty) {
                            rememberedState = k0.w_2.A(((u1_2) a1_2Var).getValue(), u0_2.e);
                            v_2Var.b0(rememberedState);
                        }
                        x0_2 x0_2Var = (x0_2) rememberedState;
                        v_2Var.p(false);
                        v_2Var.Q(1335744140);
                        // The collector is rebuilt if either the holder or the state object
                        // reports a change, and is then handed to k0.w_2.f with Unit as its first
                        // argument.
                        boolean stateChanged = v_2Var.e(x0_2Var) | v_2Var.e(a1_2Var);
                        Object rememberedCollector = v_2Var.y();
                        if (stateChanged || rememberedCollector == empty) {
                            rememberedCollector = new WebViewStateCollector(x0_2Var, a1_2Var, null);
                            v_2Var.b0(rememberedCollector);
                        }
                        Function2 collector = (Function2) rememberedCollector;
                        v_2Var.p(false);
                        k0.w_2.f(unit, v_2Var, collector);
                        // The factory is called with this v_2 and 0, and its result is cast to
                        // tn.c_2, so it must return that type.
                        tn.c_2 contentRenderer = (tn.c_2) this.contentFactory.invoke(v_2Var, 0);
                        // The modifier argument is null here and the float is taken from size.a,
                        // unlike WebViewStateInvoker, which passes its own stored modifier.
                        WebViewComposablesKt.WebViewAdContent(this.webView, this.mode, x0_2Var, this.buttonCallback, this.action, this.action2, null, this.color, contentRenderer, this.settings, this.size.a, this.enabled, events, v_2Var, 384);
                    }
                    return unit;
                }
            default:
                {
                    v_2 v_2Var2 = (v_2) obj;
                    if ((((Number) obj2).intValue() & 3) == 2 && v_2Var2.w()) {
                        v_2Var2.K();
                    } else {
                        // Builds a variant-0 copy carrying every captured value, wraps it with
                        // r6.c_2.l under a fixed key, and passes it to AdTheme.wrap with false as
                        // the first argument.
                        AdTheme.wrap(false, r6.c_2.l(v_2Var2, -101529568, new WebViewComposeLambda(this.webView, this.state, this.mode, this.buttonCallback, this.action, this.action2, this.color, this.contentFactory, this.settings, this.size, this.enabled, 0)), v_2Var2, 48);
                    }
                    return unit;
                }
        }
    }
}
