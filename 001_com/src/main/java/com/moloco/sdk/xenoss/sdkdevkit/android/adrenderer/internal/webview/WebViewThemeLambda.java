/*
 * Serves as two small functions picked by the variant field. Variant 0, which is also the shared
 * INSTANCE, returns the value from ControlDefaults.create with all defaults, while any other
 * variant returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ControlDefaults;

import en.Unit;

import app.runtime.v_2;
import app.runtime.w_2;
import app.runtime.y0_2;

import tn.Function2;

public final class WebViewThemeLambda implements Function2 {
    public static final WebViewThemeLambda INSTANCE = new WebViewThemeLambda(0);
    public final int variant;

    public WebViewThemeLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    v_2 v_2Var = (v_2) obj;
                    ((Number) obj2).intValue();
                    v_2Var.Q(-349315014);
                    // The returned r0.d_2 replaces the usual Unit result, so callers of variant 0
                    // receive this object, which is built between a Q and p pair.
                    r0.d_2 content = ControlDefaults.create(null, null, 0L, 0L, 0L, null, null, v_2Var, 255);
                    v_2Var.p(false);
                    return content;
                }
            default:
                {
                    v_2 v_2Var = (v_2) obj;
                    // When the mask's low two bits equal 2 and w returns true, K is called;
                    // otherwise w_2.a is only read into a local.
                    if ((((Number) obj2).intValue() & 3) == 2 && v_2Var.w()) {
                        v_2Var.K();
                    } else {
                        y0_2 localProvider = w_2.a;
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
