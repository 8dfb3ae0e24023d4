/*
 * Keeps the repository and state of CrashReportRepository.deleteExpiredReports across a
 * suspension, and re-enters that method when resumed.
 */
package com.moloco.sdk.internal.error.crash.data;

import ln.ContinuationImpl;

public final class CrashDataContinuation extends ContinuationImpl {
    public final CrashReportRepository owner;
    public int state;
    public CrashReportRepository store;

    public CrashDataContinuation(CrashReportRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Passes 0L for the long argument and returns the method's result unchanged, a suspended
        // marker included.
        return this.owner.deleteExpiredReports(0L, this);
    }
}
