/*
 * Keeps the entry and cache locals and the state of AcmProcessor.process across a suspension;
 * invokeSuspend stores the resumed value and re-enters process with this object.
 */
package com.moloco.sdk.acm;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AcmContinuation extends ContinuationImpl {
    public final AcmProcessor owner;
    public po.d_2 entry;
    public AcmCache cache;
    public int state;

    public AcmContinuation(AcmProcessor thisRef, Continuation continuation) {
        super(continuation);
        this.owner = thisRef;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The argument is passed as null, so process has to rebuild its inputs from these fields.
        return this.owner.process(null, this);
    }
}
