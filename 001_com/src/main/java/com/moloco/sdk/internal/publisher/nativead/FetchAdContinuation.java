/*
 * Continuation for NativeAdLoader.fetchAd. Resumption stores the value in result, sets the sign
 * bit of label and calls fetchAd with null arguments, 0L and itself. A COROUTINE_SUSPENDED return
 * is passed through; any other value comes back wrapped in a new en.l_2.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.publisher.AdCallback;

public final class FetchAdContinuation extends ln.c_2 {
    public Bid bid;
    public AdCallback callback;
    public Object state;
    public Object result;
    public final NativeAdLoader owner;
    public int label;

    public FetchAdContinuation(NativeAdLoader nativeAdLoader, ln.c_2 continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object adData = this.owner.fetchAd(null, null, null, 0L, this);
        if (adData == kn.a_2.COROUTINE_SUSPENDED) {
            return adData;
        }
        return new en.l_2(adData);
    }
}
