/*
 * Draws a mute/unmute icon button as a three-argument composable: a Boolean state, the composer
 * and change flags. True selects the mute drawable and false the volume drawable. onClick and
 * privacyString are passed to IconButtons.iconButton.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import com.moloco.sdk.R;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.IconButtons;

import en.Unit;

import app.runtime.v_2;

import tn.Function3;

public final class NativeIconComposable implements Function3 {
    public final tn.a_2 $onClick;
    public final String $privacyString;

    public NativeIconComposable(String str, tn.a_2 onClick) {
        this.$privacyString = str;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        v_2 composer = (v_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // If bit 6 of the incoming flags is clear, ORs in 4 or 2 depending on composer.f for the
        // Boolean: flags 0 with f true give 4, and flags 16 with f false give 18.
        int changed = (intValue & 6) == 0 ? (composer.f(booleanValue) ? 4 : 2) | intValue : intValue;
        // Only a value of 18 here (for example 16 with f false) can skip drawing; 4 or 2 always
        // draw.
        if ((changed & 19) == 18 && composer.w()) {
            composer.K();
        } else {
            d1.c_2 painter = s6.i_2.A(booleanValue ? R.drawable.moloco_ic_mute_rounded : R.drawable.moloco_ic_volume_rounded, composer);
            long color = a1.t_2.d;
            IconButtons.iconButton(painter, this.$onClick, null, false, this.$privacyString, color, 0L, 0L, null, 0L, composer, 196608, 972);
        }
        return Unit.INSTANCE;
    }
}
