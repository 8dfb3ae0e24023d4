// Stand-in for IronSource's RewardedVideoAdListener (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package com.ironsource.mediationsdk.adunit.adapter.listener;

public interface RewardedVideoAdListener {
}
