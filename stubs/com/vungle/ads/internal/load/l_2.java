// Stand-in for the Vungle SDK's ad loader (under the name the code uses): only unreached branches of jobs.BackgroundTask and app.tasks2.DispatchRunnable use it.
package com.vungle.ads.internal.load;

public class l_2 {
}
