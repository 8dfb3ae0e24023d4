// Stand-in for the Facebook SDK's AccessTokenAppIdPair (under the names the code uses): a is the
// app id. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.appevents;

public class b_2 {
    public String a;
}
