// Stand-in for the Tapjoy SDK's task handler: only unreached branches of jobs.BackgroundTask and app.tasks2.DispatchRunnable use it.
package com.tapjoy;

public interface TJTaskHandler {
}
