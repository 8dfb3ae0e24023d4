/*
 * Holds the reporter, config and state of CrashReportingService.applyConfig across a suspension,
 * and re-enters applyConfig when resumed.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.configs.CrashReportingConfig;

import ln.ContinuationImpl;

public final class CrashReporterContinuation extends ContinuationImpl {
    public final CrashReportingService owner;
    public CrashReportingService reporter;
    public CrashReportingConfig tunables;
    public int state;

    public CrashReporterContinuation(CrashReportingService owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Passes null for the config; the config saved before suspending is held in tunables.
        return this.owner.applyConfig(null, this);
    }
}
