// Stand-in for LevelPlay's impression data (see LevelPlay): what the stand-in knows of a shown ad;
// the fields that only a real network fills (instance, country, precision, A/B group) are null.
package com.unity3d.mediation.impression;

import com.unity3d.mediation.LevelPlayAdInfo;

public final class LevelPlayImpressionData {
    private final LevelPlayAdInfo m_info;
    private final String m_placement;
    private final String m_segmentName;
    private final Double m_revenue;

    public LevelPlayImpressionData(LevelPlayAdInfo info, String placement, String segmentName, Double revenue) {
        m_info = info;
        m_placement = placement;
        m_segmentName = segmentName;
        m_revenue = revenue;
    }

    public String getMediationAdUnitId() {
        return m_info.getAdUnitId();
    }

    public String getAdNetwork() {
        return m_info.getAdNetwork();
    }

    public String getInstanceName() {
        return null;
    }

    public String getInstanceId() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getAdFormat() {
        return m_info.adFormat;
    }

    public String getSegmentName() {
        return m_segmentName;
    }

    public String getPlacement() {
        return m_placement;
    }

    public String getPrecision() {
        return null;
    }

    public String getAb() {
        return null;
    }

    public Double getRevenue() {
        return m_revenue;
    }
}
