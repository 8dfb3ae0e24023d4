// Stand-in for an Audience Network error (see AudienceNetworkAds).
package com.facebook.ads;

public final class AdError {
    private final String m_message;

    public AdError(String message) {
        m_message = message;
    }

    public String getErrorMessage() {
        return m_message;
    }
}
