/*
 * Continuation that resumes NativeAdLoader.loadAdData. It stores the resumed value, sets the sign
 * bit of label and calls loadAdData with null arguments and itself. A result other than
 * COROUTINE_SUSPENDED comes back wrapped in a new en.l_2.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class AdDataContinuation extends ln.c_2 {
    public Object data;
    public Object state;
    public Object result;
    public final NativeAdLoader owner;
    public int label;

    public AdDataContinuation(NativeAdLoader nativeAdLoader, ln.c_2 continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits are kept, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object adData = NativeAdLoader.loadAdData(this.owner, null, null, null, this);
        if (adData == kn.a_2.COROUTINE_SUSPENDED) {
            return adData;
        }
        return new en.l_2(adData);
    }
}
