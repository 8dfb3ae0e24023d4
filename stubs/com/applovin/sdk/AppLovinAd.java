// Stand-in for the AppLovin SDK's AppLovinAd, which only unreached branches name.
package com.applovin.sdk;

public interface AppLovinAd {
}
