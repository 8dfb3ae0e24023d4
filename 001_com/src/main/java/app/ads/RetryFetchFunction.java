/*
 * Guava Function applied after a failed fetch: it may schedule another try and always returns the
 * runtime-exception failure result. A retry is scheduled only when the updater's f flag is set and
 * the attempt is below its limit g.
 */
package app.ads;

import ads_mobile_sdk.vl3;
import ads_mobile_sdk.wl3;

import com.google.common.base.Function;

public final class RetryFetchFunction implements Function {
    public final wl3 updater;
    public final int attempt;

    public RetryFetchFunction(wl3 programUpdater, int i) {
        this.updater = programUpdater;
        this.attempt = i;
    }

    @Override
    public final Object apply(Object obj) {
        ResponseEvent responseEvent = (ResponseEvent) obj;
        wl3 programUpdater = this.updater;
        if (programUpdater.f) {
            int currentAttempt = this.attempt;
            if (currentAttempt < programUpdater.g) {
                // Schedule the next attempt with exponential backoff.
                DelayedRunnable retry = new DelayedRunnable(currentAttempt, 0, programUpdater);
                // The delay is h times 2 to the attempt; for example h = 1000 and attempt 3 give
                // 8000, and the DelayedRunnable then calls c(4).
                long factor = (long) Math.pow(2.0, currentAttempt);
                long delay = programUpdater.h * factor;
                programUpdater.e.a(retry, delay);
            }
        }
        return vl3.RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION;
    }
}
