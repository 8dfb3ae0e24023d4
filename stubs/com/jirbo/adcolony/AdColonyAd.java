// Stand-in for AdColony's ad (see AdColony): a video played in a zone, with the outcome of its
// last attempt.
package com.jirbo.adcolony;

public class AdColonyAd {
    final String m_zoneId;
    AdColonyAdListener m_listener;
    boolean m_shown;
    boolean m_noFill;

    AdColonyAd(String zoneId) {
        m_zoneId = zoneId;
    }

    public boolean shown() {
        return m_shown;
    }

    public boolean canceled() {
        return false;
    }

    public boolean noFill() {
        return m_noFill;
    }

    public boolean skipped() {
        return false;
    }

    /** An ad in a non-empty zone starts and is shown; one without a zone finds no fill. */
    public void show() {
        m_noFill = m_zoneId.isEmpty();
        m_shown = !m_noFill;
        if (m_shown) {
            if (m_listener != null) {
                m_listener.onAdColonyAdStarted(this);
            }
            onShown();
        }
        if (m_listener != null) {
            m_listener.onAdColonyAdAttemptFinished(this);
        }
    }

    void onShown() {
    }
}
