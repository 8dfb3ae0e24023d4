// Stand-in for LevelPlay's ad info (see LevelPlay): the ad unit, its format and the network that
// served it.
package com.unity3d.mediation;

public final class LevelPlayAdInfo {
    private final String m_adUnitId;
    public final String adFormat;

    public LevelPlayAdInfo(String adUnitId, String adFormat) {
        m_adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public String getAdUnitId() {
        return m_adUnitId;
    }

    public String getAdNetwork() {
        return LevelPlay.NETWORK;
    }
}
