/*
 * Plain holder for one impression's fields, filled by IronSourceImpressionDataListener and passed
 * to native code, with revenue defaulting to 0.0.
 */
package com.lorbeza.framework.ironsource;

public class IronSourceImpressionData {
    String m_adUnit;
    String m_adNetwork;
    String m_instanceName;
    String m_instanceId;
    String m_country;
    String m_adFormat;
    String m_segmentName;
    String m_placement;
    String m_precision;
    String m_ab;
    double m_revenue = 0.0;
}
