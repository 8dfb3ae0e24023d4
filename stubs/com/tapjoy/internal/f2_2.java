// Stand-in for a Tapjoy SDK class (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.tapjoy.internal;

import com.tapjoy.TJSetUserIDListener;

public final class f2_2 {
    private f2_2() {
    }

    public static void a(String userId, TJSetUserIDListener listener) {
    }
}
