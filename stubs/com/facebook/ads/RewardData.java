// Stand-in for the Audience Network reward data that a rewarded video carries to the server (see
// AudienceNetworkAds).
package com.facebook.ads;

public final class RewardData {
    public final String userId;
    public final String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }
}
