/*
 * Coroutine body that tells a native ad callback an ad has loaded, passing the stored AdContext
 * and Bid to notifyLoad. invoke creates a fresh instance bound to the continuation, runs the body
 * once and returns the unit value.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.AdContext;
import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.publisher.AdCallback;
import com.moloco.sdk.internal.publisher.NativeAdCallback;

import en.z_2;

import go.c0_2;

public final class NativeAdNotifier extends ln.j implements tn.g_2 {
    public final Bid bid;
    public final AdCallback callback;
    public final AdContext adContext;

    public NativeAdNotifier(AdCallback callback, AdContext adContext, Bid bid, jn.d_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.adContext = adContext;
        this.bid = bid;
    }

    @Override
    public final jn.d_2 create(Object value, jn.d_2 continuation) {
        return new NativeAdNotifier(callback, adContext, bid, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NativeAdNotifier notifier = (NativeAdNotifier) create((c0_2) scope, (jn.d_2) continuation);
        z_2 unit = z_2.a;
        notifier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kn.a_2 coroutineSingletons = kn.a_2.COROUTINE_SUSPENDED;
        // The next line casts callback, declared as AdCallback, to NativeAdCallback. Any other
        // AdCallback makes the body throw ClassCastException before notifyLoad runs.
        wn.a_2.H(value);
        ((NativeAdCallback) callback).notifyLoad(adContext, bid);
        return z_2.a;
    }
}
