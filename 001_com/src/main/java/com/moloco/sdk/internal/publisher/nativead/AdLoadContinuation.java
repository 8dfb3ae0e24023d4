/*
 * Continuation for NativeAdLoader.loadAd. On resumption it saves the value in result, ORs
 * Integer.MIN_VALUE into label and re-enters loadAd with null arguments and itself. It returns
 * COROUTINE_SUSPENDED unchanged and wraps any other value in a new en.l_2.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.publisher.AdCallback;

public final class AdLoadContinuation extends ln.c_2 {
    public AdCallback callback;
    public com.moloco.sdk.acm.AdRequest request;
    public Object state;
    public Object result;
    public final NativeAdLoader owner;
    public int label;

    public AdLoadContinuation(NativeAdLoader nativeAdLoader, ln.c_2 continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object adData = NativeAdLoader.loadAd(this.owner, null, null, null, this);
        if (adData == kn.a_2.COROUTINE_SUSPENDED) {
            return adData;
        }
        return new en.l_2(adData);
    }
}
