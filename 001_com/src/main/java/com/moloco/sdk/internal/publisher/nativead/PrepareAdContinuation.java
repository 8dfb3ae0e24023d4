/*
 * Continuation for the static NativeAdLoader.prepareAd. On resumption it keeps the value in
 * result, sets label's sign bit, and calls prepareAd with the owner, null, 0L and itself. It
 * returns whatever that call returns, unwrapped.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrepareAdContinuation extends ContinuationImpl {
    public String adUnitId;
    public com.moloco.sdk.acm.AdRequest request;
    public NativeAdLoader adRef;
    public Object result;
    public final NativeAdLoader owner;
    public int label;

    public PrepareAdContinuation(NativeAdLoader nativeAdLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NativeAdLoader.prepareAd(this.owner, null, 0L, this);
    }
}
