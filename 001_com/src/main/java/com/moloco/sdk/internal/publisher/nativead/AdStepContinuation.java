/*
 * Continuation for NativeAdLoader.stepAd. Resumption stores the value, sets label's sign bit and
 * calls stepAd on the owner with nulls and itself. Any result other than COROUTINE_SUSPENDED is
 * wrapped in en.l_2.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class AdStepContinuation extends ln.c_2 {
    public Object result;
    public final NativeAdLoader owner;
    public int label;

    public AdStepContinuation(NativeAdLoader nativeAdLoader, ln.c_2 continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object stepAd = this.owner.stepAd(null, null, null, this);
        if (stepAd == kn.a_2.COROUTINE_SUSPENDED) {
            return stepAd;
        }
        return new en.l_2(stepAd);
    }
}
