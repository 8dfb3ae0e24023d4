// Stand-in for IronSource's AppLovin banner listener, which only an unreached branch of
// app.dispatch2.TaskDispatcher calls.
package com.ironsource.adapters.applovin.banner;

import com.applovin.sdk.AppLovinAd;

public class AppLovinBannerListener {
    public static void a(AppLovinBannerListener listener, AppLovinAd ad) {
    }
}
