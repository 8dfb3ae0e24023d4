/*
 * Draws a native ad's VAST video as a two-argument composable of composer and change flags. It
 * builds playback controls and a slot that wraps NativeAdPreviews.previewComposable. It then
 * passes both, with the adState's controller, the modifier and the render config, to
 * VastAdComposables.vastAdContent. It always returns Unit.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.activity.e0_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRendererConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdCallbacks;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.SlotContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.SlotDefaults;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastAdComposables;

import en.Unit;

import app.runtime.v_2;

import tn.Function2;

public final class NativeAdContent implements Function2 {

    public final NativeAdState adState;
    public final e0_2 $vastAd;
    public final v0.j $modifier;
    public final AdRendererConfig $renderConfig;

    public NativeAdContent(NativeAdState adState, e0_2 vastAd, v0.j modifier, AdRendererConfig renderConfig) {
        this.adState = adState;
        this.$vastAd = vastAd;
        this.$modifier = modifier;
        this.$renderConfig = renderConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v_2 composer = (v_2) obj;
        // Content is not built only when the low two bits of the flags equal 2 and composer.w() is
        // true: flags 6 give 6&3=2 and can take that path, while flags 7 give 3 and always build
        // content.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.w()) {
            composer.K();
        } else {
            AdController adController = this.adState.adController;
            long color = a1.t_2.b;
            e0_2 vastAd = this.$vastAd;
            // The same vastAd object fills all three AdCallbacks arguments, so it receives every
            // callback kind.
            AdCallbacks callbacks = new AdCallbacks(vastAd, vastAd, vastAd);
            // Each composer.Q call is closed by composer.p(false) before the next group starts;
            // changing one without the other unbalances the pairs.
            composer.Q(-1062465295);
            long iconColor = a1.t_2.d;
            // Two drawable resource ids are each loaded through s6.i_2.A and passed to
            // playbackControls, along with the icon color.
            r0.d_2 controls = VastAdComposables.playbackControls(0L, 0L, 0L, v0.a_2.a, null, iconColor, s6.i_2.A(2131231105, composer), s6.i_2.A(2131231106, composer), composer, 559);
            composer.p(false);
            r0.d_2 previewComposable = NativeAdPreviews.previewComposable;
            int slotFlags = SlotDefaults.flags;
            composer.Q(718660168);
            // Wraps the preview composable in SlotContent and builds the slot inside its own Q/p
            // pair, just like the controls.
            r0.d_2 slot = r6.c_2.l(composer, 1901828083, new SlotContent(previewComposable));
            composer.p(false);
            AdRendererConfig renderConfig = this.$renderConfig;
            // The closing two ints are flag masks for vastAdContent; they are passed unchanged.
            VastAdComposables.vastAdContent(adController, this.$modifier, color, controls, null, null, null, null, callbacks, null, null, slot, renderConfig, false, composer, 818110848, 9280);
        }
        return Unit.INSTANCE;
    }
}
