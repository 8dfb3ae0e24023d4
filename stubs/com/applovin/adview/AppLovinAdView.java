// Stand-in for the AppLovin SDK's AppLovinAdView (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.applovin.adview;

public class AppLovinAdView {
}
