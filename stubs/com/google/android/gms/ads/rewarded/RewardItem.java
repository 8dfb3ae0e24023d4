// Stand-in for the Google Mobile Ads reward (see MobileAds): a run sets one in MobileAds.reward.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    private final String m_type;
    private final int m_amount;

    public RewardItem(String type, int amount) {
        m_type = type;
        m_amount = amount;
    }

    public String getType() {
        return m_type;
    }

    public int getAmount() {
        return m_amount;
    }
}
