// Stand-in for a Tapjoy SDK class (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.tapjoy;

public class c0_2 {
    public void a(TJError error) {
    }

    public void a(TJTaskHandler handler) {
    }
}
