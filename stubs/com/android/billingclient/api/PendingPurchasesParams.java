// Part of the Play Billing stand-in (see BillingClient). The params are their own builders.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    public static PendingPurchasesParams newBuilder() {
        return new PendingPurchasesParams();
    }

    public PendingPurchasesParams enableOneTimeProducts() {
        return this;
    }

    public PendingPurchasesParams build() {
        return this;
    }
}
