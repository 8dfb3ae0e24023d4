// Stand-in for IronSource's AdMob interstitial show listener: only unreached branches of app.utils.dispatch.DispatchLambda use it.
package com.ironsource.adapters.admob.interstitial;

public class AdMobInterstitialAdShowListener {
}
