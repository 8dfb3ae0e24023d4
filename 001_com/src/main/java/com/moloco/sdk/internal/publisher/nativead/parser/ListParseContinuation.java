/*
 * Holds the saved state of com.urbanairship.e_2.b between suspensions: label is the resume point,
 * and J$0, L$0 and L$1 keep its locals.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListParseContinuation extends ContinuationImpl {
    public long J$0;
    public Object L$0;

    public List L$1;
    public int label;
    public Object result;

    public ListParseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under Kotlin's state-machine convention, the sign bit tells the callee it is resuming
        // this continuation, not starting a new call.
        this.label |= Integer.MIN_VALUE;
        return com.urbanairship.e_2.b(null, null, 0L, this);
    }
}
