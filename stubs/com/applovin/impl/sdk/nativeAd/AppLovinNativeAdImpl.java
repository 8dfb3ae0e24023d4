// Stand-in for the AppLovin SDK's native ad, which only an unreached branch names.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
}
