/*
 * Chooses how to draw one ad content value, given as the first argument, with the second cast to
 * v_2 and the third an int mask. Empty content, hidden content and null draw nothing between their
 * paired Q and p calls. Image content hands its source to s6.i_2.d. Web content builds or reuses
 * an AdWebViewRendererFunction from the eight captured values and passes it to
 * ResourceCloser.render. Any other AdContent subtype throws ah.m_2.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import app.util2.m0_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.EmptyAdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.HiddenAdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.ImageAdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.WebAdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.ResourceCloser;

import en.Unit;

import jo.a1_2;

import app.runtime.v_2;

import tn.Function3;

public final class AdContentRenderer implements Function3 {
    public final tn.b_2 webViewRenderer;
    public final MraidController mraidController;
    public final int mode;
    public final a1_2 state;
    public final tn.e_2 buttonCallback;
    public final tn.a_2 action;
    public final tn.a_2 action2;
    public final aa.d_2 options;

    public AdContentRenderer(int i, aa.d_2 options, MraidController mraidController, a1_2 a1_2Var, tn.a_2 action, tn.a_2 action2, tn.b_2 webViewRenderer, tn.e_2 buttonCallback) {
        this.webViewRenderer = webViewRenderer;
        this.mraidController = mraidController;
        this.mode = i;
        this.state = a1_2Var;
        this.buttonCallback = buttonCallback;
        this.action = action;
        this.action2 = action2;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i;
        AdContent adContent = (AdContent) obj;
        v_2 v_2Var = (v_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // If bits 2 and 4 of the mask are both clear, e is asked about the content, and 4 is OR-ed
        // in when it returns true, 2 otherwise. For example, mask 0 becomes 4 or 2, while mask 18
        // is kept as it is because 18 & 6 is 2.
        if ((intValue & 6) == 0) {
            i = intValue | (v_2Var.e(adContent) ? 4 : 2);
        } else {
            i = intValue;
        }
        // Only a mask whose bits under 19 equal exactly 18, such as the 18 from the example above,
        // can take the K path, and then only when w returns true; the 4 or 2 produced for mask 0
        // never does.
        if ((i & 19) == 18 && v_2Var.w()) {
            v_2Var.K();
        } else if (adContent instanceof EmptyAdContent) {
            v_2Var.Q(1830695479);
            v_2Var.p(false);
        } else if (adContent instanceof HiddenAdContent) {
            v_2Var.Q(1830757975);
            v_2Var.p(false);
        } else if (adContent instanceof ImageAdContent) {
            v_2Var.Q(-1880603187);
            s6.i_2.d(((ImageAdContent) adContent).source, null, null, m0_2.a(v0.h_2.a), v_2Var, 3504);
            v_2Var.p(false);
        } else if (adContent instanceof WebAdContent) {
            // Two Q calls are opened here and closed by the two p calls below: the inner pair
            // surrounds building the function and the outer pair surrounds the render call.
            v_2Var.Q(-1880593683);
            v_2Var.Q(-1880592248);
            // Every captured value is checked, the mode through c and the rest through e, using
            // non-short-circuit OR so each check runs even after one is true.
            boolean changed = v_2Var.e(this.webViewRenderer) | v_2Var.e(this.mraidController) | v_2Var.c(this.mode) | v_2Var.e(this.state) | v_2Var.e(this.buttonCallback) | v_2Var.e(this.action) | v_2Var.e(this.action2) | v_2Var.e(this.options);
            Object remembered = v_2Var.y();
            // A new AdWebViewRendererFunction is built and given to b0 when any check was true or
            // y returned the k0.i_2.a sentinel; otherwise the object from y is used as it is.
            if (changed || remembered == k0.i_2.a) {
                remembered = new AdWebViewRendererFunction(this.mode, this.options, this.mraidController, this.state, this.action, this.action2, this.webViewRenderer, this.buttonCallback);
                v_2Var.b0(remembered);
            }
            tn.e_2 content = (tn.e_2) remembered;
            v_2Var.p(false);
            ResourceCloser.render(content, null, null, v_2Var, 0, 6);
            v_2Var.p(false);
        } else if (adContent != null) {
            v_2Var.Q(-1880608708);
            v_2Var.p(false);
            // Reached only for an AdContent subtype that none of the branches above handles; p is
            // called before the throw so the earlier Q is closed.
            throw new ah.m_2(0, 0);
        } else {
            v_2Var.Q(1832008515);
            v_2Var.p(false);
        }
        return Unit.INSTANCE;
    }
}
