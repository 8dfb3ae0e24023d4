// Stand-in for the Facebook SDK's persisted events (under the name the code uses): only unreached branches of app.dispatch2.TaskDispatcher and app.ads.ConfigHolder use it.
package com.facebook.appevents;

public class x_2 {
}
