// Stand-in for the Facebook SDK's AppEvent (under the names the code uses): d its name, b_4 whether
// it is implicit. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.appevents;

public class f_2 {
    public String d;
    public boolean b_4;
}
