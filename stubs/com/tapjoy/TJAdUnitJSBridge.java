// Stand-in for the Tapjoy SDK's ad unit JS bridge (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.tapjoy;

public class TJAdUnitJSBridge {
    public void a(String method, String arguments) {
    }
}
