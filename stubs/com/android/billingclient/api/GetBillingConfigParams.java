// Part of the Play Billing stand-in (see BillingClient). The params are their own builders.
package com.android.billingclient.api;

public final class GetBillingConfigParams {
    public static GetBillingConfigParams newBuilder() {
        return new GetBillingConfigParams();
    }

    public GetBillingConfigParams build() {
        return this;
    }
}
