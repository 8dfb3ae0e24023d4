// Stand-in for the Facebook SDK's token refresh result (under the name the code uses): only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook;

public class h0_2 {
}
