// Stand-in for the Vungle SDK's ad loader callbacks (under the names the code uses): only unreached branches of jobs.BackgroundTask and app.tasks2.DispatchRunnable use it.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.j3_2;
import com.vungle.ads.internal.network.o_2;

public final class k_2 {
    private k_2() {
    }

    public static void a(l_2 loader, j3_2 advertisement, o_2 response) {
    }

    public static void a(l_2 loader, Throwable error) {
    }
}
