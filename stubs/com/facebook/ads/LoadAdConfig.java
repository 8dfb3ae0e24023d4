// Stand-in for the Audience Network load configuration of every ad type, with its builder (see
// AudienceNetworkAds): the listener, and a rewarded video's reward data.
package com.facebook.ads;

public final class LoadAdConfig {
    public AdListener listener;
    public RewardData rewardData;

    public LoadAdConfig withAdListener(AdListener adListener) {
        listener = adListener;
        return this;
    }

    public LoadAdConfig withRewardData(RewardData data) {
        rewardData = data;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }
}
