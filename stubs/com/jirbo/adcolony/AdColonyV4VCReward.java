// Stand-in for AdColony's V4VC reward (see AdColony): a run sets one in AdColony.reward.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
    private final String m_name;
    private final int m_amount;

    public AdColonyV4VCReward(String name, int amount) {
        m_name = name;
        m_amount = amount;
    }

    /** A reward is only reported when it is paid. */
    public boolean success() {
        return true;
    }

    public String name() {
        return m_name;
    }

    public int amount() {
        return m_amount;
    }
}
