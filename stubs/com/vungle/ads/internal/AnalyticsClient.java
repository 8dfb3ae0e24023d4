// Stand-in for the Vungle SDK's analytics client (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.vungle.ads.internal;

import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.s_2;

public final class AnalyticsClient {
    private AnalyticsClient() {
    }

    public static void b(Sdk.SDKError.Reason reason, String message, s_2 logEntry) {
    }
}
