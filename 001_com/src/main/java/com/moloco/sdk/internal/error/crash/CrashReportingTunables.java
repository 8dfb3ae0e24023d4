/*
 * Value object holding seven limits for storing, delivering and trimming crash and ANR reports,
 * with equals, hashCode and toString covering all of them. ConfigDefaults builds its default
 * config from DEFAULT.
 */
package com.moloco.sdk.internal.error.crash;

import app.dispatch.y_2;

import app.ads.r2_2;

/**
 * Tunable thresholds for crash and ANR report processing.
 */
public final class CrashReportingTunables {
    public final int maxStoredReports;
    public final int maxDeliveryAttempts;
    /**
     * In DEFAULT this is 864,000,000 ms, which is 10 days (10 × 86,400,000).
     */
    public final long reportTtlMs;
    public final int maxAnrsPerScan;
    public final int maxThreadsPerAnr;
    public final int maxFramesPerStack;
    public final int maxCauseChainDepth;

    /**
     * The parameter order differs from the field order: reportTtlMs comes last, after
     * maxCauseChainDepth, so the final 864_000_000L in DEFAULT is the TTL and not a count.
     */
    public CrashReportingTunables(int maxStoredReports, int maxDeliveryAttempts, int maxAnrsPerScan, int maxThreadsPerAnr, int maxFramesPerStack, int maxCauseChainDepth, long reportTtlMs) {
        this.maxStoredReports = maxStoredReports;
        this.maxDeliveryAttempts = maxDeliveryAttempts;
        this.reportTtlMs = reportTtlMs;
        this.maxAnrsPerScan = maxAnrsPerScan;
        this.maxThreadsPerAnr = maxThreadsPerAnr;
        this.maxFramesPerStack = maxFramesPerStack;
        this.maxCauseChainDepth = maxCauseChainDepth;
    }

    /**
     * Default tunables.
     */
    public static final CrashReportingTunables DEFAULT = new CrashReportingTunables(
            20,
            10,
            5,
            40,
            250,
            20,
            864_000_000L
    );

    @Override
    public final int hashCode() {
        // Fields are folded in the order maxStoredReports, maxDeliveryAttempts, reportTtlMs, then
        // the ANR and stack limits, and each step is given the multiplier 31.
        int hash = Integer.hashCode(this.maxStoredReports) * 31;
        hash = r2_2.f(this.maxDeliveryAttempts, hash, 31);
        hash = b.c_2.e(this.reportTtlMs, hash, 31);
        hash = r2_2.f(this.maxAnrsPerScan, hash, 31);
        hash = r2_2.f(this.maxThreadsPerAnr, hash, 31);
        hash = r2_2.f(this.maxFramesPerStack, hash, 31);
        // The last field is added without a further multiply by 31.
        return Integer.hashCode(this.maxCauseChainDepth) + hash;
    }

    @Override
    public final String toString() {
        // Fields are listed in the same order as in hashCode and equals, not in constructor order.
        return y_2.m(new StringBuilder("CrashReportingTunables(maxStoredReports=").append(this.maxStoredReports)
                .append(", maxDeliveryAttempts=").append(this.maxDeliveryAttempts).append(", reportTtlMs=").append(this.reportTtlMs)
                .append(", maxAnrsPerScan=").append(this.maxAnrsPerScan).append(", maxThreadsPerAnr=").append(this.maxThreadsPerAnr)
                .append(", maxFramesPerStack=").append(this.maxFramesPerStack).append(", maxCauseChainDepth="), this.maxCauseChainDepth, ')');
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise null or a different type gives false.
        if (this != other) {
            if (!(other instanceof CrashReportingTunables)) {
                return false;
            } else {
                CrashReportingTunables o = (CrashReportingTunables) other;
                // Each field must match exactly, and the first mismatch returns false.
                if (this.maxStoredReports != o.maxStoredReports) return false;
                if (this.maxDeliveryAttempts != o.maxDeliveryAttempts) return false;
                if (this.reportTtlMs != o.reportTtlMs) return false;
                if (this.maxAnrsPerScan != o.maxAnrsPerScan) return false;
                if (this.maxThreadsPerAnr != o.maxThreadsPerAnr) return false;
                if (this.maxFramesPerStack != o.maxFramesPerStack) return false;
                return this.maxCauseChainDepth == o.maxCauseChainDepth;
            }
        } else {
            return true;
        }
    }
}
