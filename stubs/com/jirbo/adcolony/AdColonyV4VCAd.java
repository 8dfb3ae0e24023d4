// Stand-in for AdColony's video-for-virtual-currency ad (see AdColony): each shown video pays the
// reward a run has set in AdColony.reward to the V4VC listeners; none set, no reward.
package com.jirbo.adcolony;

import java.util.ArrayList;

public class AdColonyV4VCAd extends AdColonyAd {
    public boolean confirmationDialog;
    public boolean resultsDialog;

    public AdColonyV4VCAd() {
        this(AdColony.defaultZone());
    }

    public AdColonyV4VCAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        m_listener = listener;
        return this;
    }

    public AdColonyV4VCAd withConfirmationDialog() {
        confirmationDialog = true;
        return this;
    }

    public AdColonyV4VCAd withResultsDialog() {
        resultsDialog = true;
        return this;
    }

    public String getRewardName() {
        return AdColony.reward == null ? "" : AdColony.reward.name();
    }

    public int getRewardAmount() {
        return AdColony.reward == null ? 0 : AdColony.reward.amount();
    }

    /** Every shown video pays, so one view earns a reward when the zone has one. */
    public int getViewsPerReward() {
        return AdColony.reward == null ? 0 : 1;
    }

    public int getRemainingViewsUntilReward() {
        return getViewsPerReward();
    }

    @Override
    void onShown() {
        if (AdColony.reward != null) {
            for (AdColonyV4VCListener listener : new ArrayList<>(AdColony.s_v4vcListeners)) {
                listener.onAdColonyV4VCReward(AdColony.reward);
            }
        }
    }
}
