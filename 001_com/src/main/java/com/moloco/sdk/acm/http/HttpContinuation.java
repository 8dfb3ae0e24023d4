/*
 * Keeps the state of AcmHttpClient.execute across a suspension and re-enters execute when the
 * awaited value arrives.
 */
package com.moloco.sdk.acm.http;

import en.Result;

import kn.CoroutineSingletons;

import ln.ContinuationImpl;

public final class HttpContinuation extends ContinuationImpl {
    public final AcmHttpClient owner;
    public int state;

    public HttpContinuation(AcmHttpClient thisRef, ContinuationImpl continuation) {
        super(continuation);
        this.owner = thisRef;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object r = this.owner.execute(null, null, this);
        // A suspended marker is handed back unchanged; any other value is wrapped in Result for
        // the caller.
        return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : new Result(r);
    }
}
