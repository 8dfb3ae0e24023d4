/*
 * A Runnable posted to the rewarded video listener's handler. It dispatches on actionId: 0 runs
 * the scheduled retry, and any other value runs the load timeout. scheduleRetry posts 0 and
 * scheduleTimeout posts 1.
 */
package com.lorbeza.framework.ironsource;

public final class RewardedVideoAction implements Runnable {
    public final int actionId;
    public final IronSourceRewardedVideoListener listener;

    public RewardedVideoAction(IronSourceRewardedVideoListener listener, int actionId)
    {
        this.actionId = actionId;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        switch (this.actionId) {
            case 0:
                IronSourceRewardedVideoListener.runScheduledRetry(this.listener);
                return;
            default:
                IronSourceRewardedVideoListener.runScheduledTimeout(this.listener);
                return;
        }
    }
}
