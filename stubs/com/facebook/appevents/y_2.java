// Stand-in for the Facebook SDK's user-data store (under the names the code uses): c tells whether
// it was loaded, a.b() loads it. only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.appevents;

import java.util.concurrent.atomic.AtomicBoolean;

public final class y_2 {
    public static final y_2 a = new y_2();
    public static final AtomicBoolean c = new AtomicBoolean();

    public void b() {
        c.set(true);
    }
}
