// Stand-in for IronSource's Fyber interstitial adapter (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource.adapters.fyber.interstitial;

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;

public class FyberInterstitialAdapter {
    public static void b(InterstitialAdListener listener, FyberInterstitialAdapter adapter, String first, String second) {
    }
}
