// Stand-in for the Facebook SDK's app-install publishing task (under the name the code uses): only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook;

import android.content.Context;

public final class v_2 implements Runnable {
    public v_2(Context context, String applicationId, int kind) {
    }

    @Override
    public void run() {
    }
}
