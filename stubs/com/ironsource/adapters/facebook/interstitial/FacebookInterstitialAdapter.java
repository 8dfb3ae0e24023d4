// Stand-in for IronSource's Facebook interstitial adapter, which only an unreached branch calls.
package com.ironsource.adapters.facebook.interstitial;

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;

public class FacebookInterstitialAdapter {
    public static void b(FacebookInterstitialAdapter adapter, InterstitialAdListener listener) {
    }
}
