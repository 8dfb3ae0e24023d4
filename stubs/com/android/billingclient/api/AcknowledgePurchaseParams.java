// Part of the Play Billing stand-in (see BillingClient). The params are their own builders.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    String m_purchaseToken;

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
        m_purchaseToken = purchaseToken;
        return this;
    }

    public AcknowledgePurchaseParams build() {
        return this;
    }
}
