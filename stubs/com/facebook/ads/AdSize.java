// Stand-in for the Audience Network banner sizes (see AudienceNetworkAds), in dp.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int m_height;

    private AdSize(int height) {
        m_height = height;
    }

    public int getHeight() {
        return m_height;
    }
}
