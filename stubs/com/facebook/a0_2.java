// Stand-in for the Facebook SDK's token refresh callback (under the name the code uses): only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook;

public interface a0_2 {
    void a(h0_2 result);
}
