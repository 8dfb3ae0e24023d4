/*
 * Continuation for NativeAdLoader.awaitAdTimeout. It records the resumed value, sets label's sign
 * bit and calls awaitAdTimeout with null, 0L and itself. It returns that call's value without
 * wrapping it.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdTimeoutContinuation extends ContinuationImpl {
    public Object result;
    public final NativeAdLoader owner;
    public int label;

    public AdTimeoutContinuation(NativeAdLoader nativeAdLoader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = nativeAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitAdTimeout(null, 0L, this);
    }
}
