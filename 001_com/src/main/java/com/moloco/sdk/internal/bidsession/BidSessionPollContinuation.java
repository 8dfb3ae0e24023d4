/*
 * Saves the session and state of BidSessionManager.poll across a suspension; invokeSuspend records
 * the resumed value and calls poll again with this object.
 */
package com.moloco.sdk.internal.bidsession;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BidSessionPollContinuation extends ContinuationImpl {
    public final BidSessionManager owner;
    public BidSessionManager session;
    public int state;

    public BidSessionPollContinuation(BidSessionManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Returns whatever poll returns, a suspended marker included, without wrapping.
        return this.owner.poll(this);
    }
}
