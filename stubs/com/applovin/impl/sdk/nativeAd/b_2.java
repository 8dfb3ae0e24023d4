// Stand-in for an AppLovin SDK native-ad class (under the name the code uses), which only an
// unreached branch calls.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public static void e(b_2 loader, AppLovinNativeAdImpl ad) {
    }
}
