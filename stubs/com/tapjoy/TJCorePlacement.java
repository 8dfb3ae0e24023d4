// Stand-in for the Tapjoy SDK's core placement (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.tapjoy;

import android.content.Intent;

public class TJCorePlacement {
    public void a(Intent intent) {
    }

    public void b(TJPlacement placement) {
    }
}
