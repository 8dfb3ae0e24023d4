// Stand-in for the Vungle SDK's network callback (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.vungle.ads.internal.network;

public class w_2 {
}
