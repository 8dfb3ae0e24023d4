/*
 * Keeps the request and source locals and the state of AcmHttpClient.sendRequest across
 * suspensions, and re-enters sendRequest when resumed.
 */
package com.moloco.sdk.acm.http;

import en.Result;

import java.io.Serializable;

import kn.CoroutineSingletons;

import ln.ContinuationImpl;

import pm.v_2;

public final class HttpRequestContinuation extends ContinuationImpl {
    public final AcmHttpClient owner;
    public v_2 request;
    public int state;
    public AcmHttpClient source;

    public HttpRequestContinuation(AcmHttpClient thisRef, ContinuationImpl continuation) {
        super(continuation);
        this.owner = thisRef;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Zero and nulls are passed as the arguments, so sendRequest relies on the fields saved
        // here.
        Serializable r = this.owner.sendRequest(0L, null, null, this);
        // Suspension passes through unchanged; any other result is boxed in Result.
        return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : new Result(r);
    }
}
