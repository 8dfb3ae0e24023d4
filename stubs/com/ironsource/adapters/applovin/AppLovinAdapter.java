// Stand-in for IronSource's AppLovin adapter (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package com.ironsource.adapters.applovin;

import android.content.Context;

public class AppLovinAdapter {
    public static void a(String sdkKey, AppLovinAdapter adapter, Context context) {
    }
}
