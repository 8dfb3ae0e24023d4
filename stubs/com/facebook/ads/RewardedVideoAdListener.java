// Stand-in for the Audience Network rewarded video listener (see AudienceNetworkAds).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
