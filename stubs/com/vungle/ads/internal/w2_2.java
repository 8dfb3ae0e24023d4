// Stand-in for the Vungle SDK's bid token helper (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.vungle.ads.internal;

import com.vungle.ads.BidTokenCallback;

import core.BidResult;

public final class w2_2 {
    private w2_2() {
    }

    public static void a(BidTokenCallback callback, BidResult result) {
    }
}
