// Stand-in for the Tapjoy SDK's offerwall discover view (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.tapjoy;

public class TJOfferwallDiscoverView {
    public void a(String url) {
    }
}
