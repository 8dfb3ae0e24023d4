// Stand-in for IronSource's IronSourceError: only unreached branches of app.tasks2.DispatchRunnable use it.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
