// Stand-in for a Google Mobile Ads SDK task that completes a future (under the name the code
// uses), which only an unreached branch of app.dispatch2.TaskDispatcher builds.
package app.ads;

import com.google.common.util.concurrent.SettableFuture;

import ads_mobile_sdk.wt0;

public final class PendingFutureTask implements Runnable {
    private final SettableFuture<?> future;

    public PendingFutureTask(wt0 worker, SettableFuture<?> future, int kind, long delayMs, int attempts) {
        this.future = future;
    }

    @Override
    public void run() {
        future.set(null);
    }
}
