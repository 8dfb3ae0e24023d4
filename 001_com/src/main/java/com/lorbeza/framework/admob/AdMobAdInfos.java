package com.lorbeza.framework.admob;

/**
 * Filled for each paid event of a rewarded ad and passed to native code. Strings are copied as the
 * SDK returns them and may be null.
 */
public class AdMobAdInfos {
    String m_adUnitId;
    long m_valueMicros;
    int m_precision;
    String m_currencyCode;
    String m_adapterClassName;
    String m_adSourceName;
    String m_adSourceId;
    String m_adSourceInstanceName;
    String m_adSourceInstanceId;
}
