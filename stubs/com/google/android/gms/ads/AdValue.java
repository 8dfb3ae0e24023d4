// Stand-in for the Google Mobile Ads paid value (see MobileAds): a run sets one in
// MobileAds.paidValue.
package com.google.android.gms.ads;

public final class AdValue {
    private final int m_precisionType;
    private final String m_currencyCode;
    private final long m_valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        m_precisionType = precisionType;
        m_currencyCode = currencyCode;
        m_valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return m_precisionType;
    }

    public String getCurrencyCode() {
        return m_currencyCode;
    }

    public long getValueMicros() {
        return m_valueMicros;
    }
}
