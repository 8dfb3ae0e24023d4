/*
 * Saves the session, step and state of BidSessionManager.refresh across a suspension, and
 * re-enters refresh when resumed.
 */
package com.moloco.sdk.internal.bidsession;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BidSessionContinuation extends ContinuationImpl {
    public final BidSessionManager owner;
    public BidSessionManager session;
    public int step;
    public int state;

    public BidSessionContinuation(BidSessionManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Passes zero, so any value refresh needs has to come from the saved step field.
        return this.owner.refresh(0, this);
    }
}
