// Stand-in for the AppLovin MAX rewarded ad (see com.applovin.sdk.AppLovinSdk for what it
// answers): the interstitial's answers, with the reward a run has set.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public final class MaxRewardedAd extends MaxInterstitialAd {
    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        super.setListener(listener);
    }

    @Override
    void rewardIfSet(MaxAdListener listener, MaxAd ad) {
        if (AppLovinSdk.reward != null) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, AppLovinSdk.reward);
        }
    }
}
