// Stand-in for the AppLovin SDK's AppLovinFullscreenActivity, which only unreached branches call.
package com.applovin.adview;

import android.app.Activity;

import com.applovin.impl.r2_2;

public class AppLovinFullscreenActivity extends Activity {
    public static void e(AppLovinFullscreenActivity activity, Long delayMs) {
    }

    public static void f(AppLovinFullscreenActivity activity, r2_2 presenter) {
    }
}
