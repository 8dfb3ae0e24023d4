// Stand-in for the Facebook SDK's AppEventsLoggerImpl (under the names the code uses): c its lock
// (also c()), d its scheduler (b() reads it), e the flush behavior, h whether activate_app was
// logged; h(...) and D(...) log an event. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.appevents;

import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class o_2 {
    public static final Object c = new Object();
    public static ScheduledThreadPoolExecutor d;
    public static l_2 e = l_2.AUTO;
    public static boolean h;

    public static ScheduledExecutorService b() {
        return d;
    }

    public static Object c() {
        return c;
    }

    public void h(Bundle parameters, String eventName) {
    }

    public void D(Bundle parameters, String eventName) {
    }
}
