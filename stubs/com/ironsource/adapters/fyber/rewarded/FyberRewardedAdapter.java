// Stand-in for IronSource's Fyber rewarded adapter (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource.adapters.fyber.rewarded;

import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;

public class FyberRewardedAdapter {
    public static void c(RewardedVideoAdListener listener, FyberRewardedAdapter adapter, String first, String second) {
    }
}
