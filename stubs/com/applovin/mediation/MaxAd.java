// Stand-in for an AppLovin MAX ad (see com.applovin.sdk.AppLovinSdk).
package com.applovin.mediation;

public final class MaxAd {
    public final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
