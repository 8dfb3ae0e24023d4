// Part of the Play Billing stand-in (see BillingClient).
package com.android.billingclient.api;

public final class BillingConfig {
    private final String m_countryCode;

    BillingConfig(String countryCode) {
        m_countryCode = countryCode;
    }

    public String getCountryCode() {
        return m_countryCode;
    }
}
