// Stand-in for the Facebook SDK's ActivityLifecycleTracker (under the names the code uses): c tells
// whether a foreground session runs. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.appevents;

public final class d_2 {
    public static final Object a = new Object();
    public static boolean c;

    private d_2() {
    }
}
