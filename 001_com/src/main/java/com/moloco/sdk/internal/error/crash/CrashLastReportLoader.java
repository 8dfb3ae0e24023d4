/*
 * Runs as a two-argument suspend lambda bound to one CrashReportingService; invoke builds a fresh
 * copy and runs it straight away, and the body finishes without ever suspending.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.services.AdDataServiceImpl;
import com.moloco.sdk.internal.services.LoadedAdData;

import en.Unit;

import go.CoroutineScope;

import jn.Continuation;

import kn.CoroutineSingletons;

import ln.SuspendLambda;

import tn.Function2;

/**
 * Reads the data currently held by the ad-data service, or null when it holds
 * no loaded data.
 */
public final class CrashLastReportLoader extends SuspendLambda implements Function2 {
    public final CrashReportingService reporter;

    public CrashLastReportLoader(CrashReportingService reporter, Continuation continuation) {
        super(2, continuation);
        this.reporter = reporter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CrashLastReportLoader(this.reporter, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance per call keeps each run separate from this one, and passing Unit starts
        // the body.
        return ((CrashLastReportLoader) create(
                (CoroutineScope) p1, (Continuation) p2)
        ).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons a0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        wn.a_2.H(result);
        // Assumes adDataService is an AdDataServiceImpl; any other type makes this cast throw
        // ClassCastException.
        lp.d_2 state =
                ((AdDataServiceImpl) this.reporter.adDataService).getState();
        // Any other state, null included, falls through to a null result.
        LoadedAdData inner = state instanceof LoadedAdData ? (LoadedAdData) state : null;
        Object r = inner != null ? inner.data : null;
        return r;
    }
}
