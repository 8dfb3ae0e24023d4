// Stand-in for Chartboost's errors (see Chartboost).
package com.chartboost.sdk.Model;

public final class CBError {
    private CBError() {
    }

    public enum CBImpressionError {
        NO_AD_FOUND
    }

    /** Click errors; this stand-in records no clicks, so it reports none. */
    public enum CBClickError {
    }
}
