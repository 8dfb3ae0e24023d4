/*
 * Keeps the reporter and state of CrashReportingService.scanPendingReports across a suspension,
 * and re-enters that method when resumed.
 */
package com.moloco.sdk.internal.error.crash;

import ln.ContinuationImpl;

public final class CrashDeliveryContinuation extends ContinuationImpl {
    public final CrashReportingService owner;
    public int state;
    public CrashReportingService reporter;

    public CrashDeliveryContinuation(CrashReportingService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // The result is returned as is, a suspended marker included.
        return this.owner.scanPendingReports(this);
    }
}
