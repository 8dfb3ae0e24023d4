// Part of the Play Billing stand-in (see BillingClient). The params are their own builders.
package com.android.billingclient.api;

public final class ConsumeParams {
    String m_purchaseToken;

    public static ConsumeParams newBuilder() {
        return new ConsumeParams();
    }

    public ConsumeParams setPurchaseToken(String purchaseToken) {
        m_purchaseToken = purchaseToken;
        return this;
    }

    public ConsumeParams build() {
        return this;
    }
}
