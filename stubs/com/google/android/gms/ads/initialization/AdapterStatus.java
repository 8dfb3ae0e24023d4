// Stand-in for the Google Mobile Ads adapter status (see MobileAds).
package com.google.android.gms.ads.initialization;

public final class AdapterStatus {
    public enum State {
        READY
    }

    private final State m_state;
    private final String m_description;

    public AdapterStatus(State state, String description) {
        m_state = state;
        m_description = description;
    }

    public State getInitializationState() {
        return m_state;
    }

    public String getDescription() {
        return m_description;
    }
}
