// Stand-in for the Audience Network rewarded video listener with server-side validation (see
// AudienceNetworkAds).
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void onRewardServerFailed();

    void onRewardServerSuccess();
}
