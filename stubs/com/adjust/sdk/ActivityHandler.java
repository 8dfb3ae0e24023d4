// Stand-in for the Adjust SDK's ActivityHandler, which only unreached branches of
// app.dispatch2.TaskDispatcher call.
package com.adjust.sdk;

public class ActivityHandler {
    public static void U(AdjustThirdPartySharing sharing, ActivityHandler handler) {
    }

    public static void g(ActivityHandler handler, AdjustConfig config) {
    }
}
