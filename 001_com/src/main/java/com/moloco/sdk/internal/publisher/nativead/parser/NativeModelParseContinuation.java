/*
 * Keeps the suspended state of com.urbanairship.e_2.e: label records where to resume and L$0 keeps
 * a NativeAdModel across the suspension.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.NativeAdModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NativeModelParseContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public NativeAdModel L$0;

    public NativeModelParseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so e_2.e continues from label and does not
        // start again.
        this.label |= Integer.MIN_VALUE;
        return com.urbanairship.e_2.e(null, null, this);
    }
}
