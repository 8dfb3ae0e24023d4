// Stand-in for the Facebook SDK's AppEventQueue (under the names the code uses): a the stored
// events, b_4 its executor, c the pending flush, d the flush task and d(reason) a flush. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.appevents;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class i_2 {
    public static final Store a = new Store();
    public static final ScheduledExecutorService b_4 = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> c;
    public static final Runnable d = () -> d(null);

    private i_2() {
    }

    public static void d(t_2 reason) {
    }

    public static final class Store {
        public Events g(b_2 accessTokenAppId) {
            return null;
        }

        public int e() {
            return 0;
        }
    }

    public static final class Events {
        public void a(f_2 event) {
        }
    }
}
