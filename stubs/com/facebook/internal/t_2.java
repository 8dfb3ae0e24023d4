// Stand-in for the Facebook SDK's FetchedAppSettings (under the names the code uses): d.n() gives
// the defaults. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.internal;

public class t_2 {
    public static final t_2 d = new t_2();

    public t_2 n() {
        return new t_2();
    }
}
