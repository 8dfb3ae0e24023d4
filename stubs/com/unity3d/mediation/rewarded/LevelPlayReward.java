// Stand-in for LevelPlay's reward (see LevelPlay): a run sets one in LevelPlay.reward.
package com.unity3d.mediation.rewarded;

public final class LevelPlayReward {
    private final String m_name;
    private final int m_amount;

    public LevelPlayReward(String name, int amount) {
        m_name = name;
        m_amount = amount;
    }

    public String getName() {
        return m_name;
    }

    public int getAmount() {
        return m_amount;
    }
}
