/*
 * Coroutine body that reports a created native ad. It builds a MolocoAd from the owner's ad unit
 * id and the bid's price and creative id, then passes it to the callback's notifyAdCreated with
 * the timestamp and the bid. invoke makes a new instance for the continuation, runs the body once
 * and returns the unit value whatever the body returns.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.BidInfo;
import com.moloco.sdk.internal.publisher.NativeAdCallback;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdKt;

import en.z_2;

import go.c0_2;

public final class AdCreatedLambda extends ln.j implements tn.g_2 {
    public final BidInfo bidInfo;
    public final NativeAdLoader owner;
    public final long timestamp;
    public final NativeAdCallback callback;

    public AdCreatedLambda(NativeAdCallback callback, NativeAdLoader nativeAdLoader, BidInfo bidInfo, long timestamp, jn.d_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.owner = nativeAdLoader;
        this.bidInfo = bidInfo;
        this.timestamp = timestamp;
    }

    @Override
    public final jn.d_2 create(Object value, jn.d_2 continuation) {
        return new AdCreatedLambda(callback, owner, bidInfo, timestamp, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AdCreatedLambda lambda = (AdCreatedLambda) create((c0_2) scope, (jn.d_2) continuation);
        z_2 unit = z_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kn.a_2 coroutineSingletons = kn.a_2.COROUTINE_SUSPENDED;
        wn.a_2.H(value);
        // bidInfo.price is boxed into a Float for createAdInfo. bidInfo.bidDetail must be non-null
        // on the next line, or a NullPointerException is thrown before the callback runs.
        MolocoAd ad = MolocoAdKt.createAdInfo(owner.adUnitId, new Float(bidInfo.price), bidInfo.creativeId);
        ((NativeAdCallback) callback).notifyAdCreated(ad, timestamp, bidInfo.bidDetail.bid);
        return z_2.a;
    }
}
