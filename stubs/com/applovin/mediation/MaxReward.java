// Stand-in for an AppLovin MAX reward: a run sets one in com.applovin.sdk.AppLovinSdk.reward.
package com.applovin.mediation;

public final class MaxReward {
    public final String label;
    public final int amount;

    public MaxReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }
}
