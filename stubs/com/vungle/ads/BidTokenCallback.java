// Stand-in for the Vungle SDK's BidTokenCallback: only unreached branches of app.tasks2.DispatchRunnable use it.
package com.vungle.ads;

public interface BidTokenCallback {
}
