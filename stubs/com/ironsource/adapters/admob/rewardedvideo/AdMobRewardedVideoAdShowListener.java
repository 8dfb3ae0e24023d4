// Stand-in for IronSource's AdMob rewarded video show listener: only unreached branches of app.utils.dispatch.DispatchLambda use it.
package com.ironsource.adapters.admob.rewardedvideo;

public class AdMobRewardedVideoAdShowListener {
}
