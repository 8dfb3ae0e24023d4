// Part of the Play Billing stand-in (see BillingClient). The params are their own builders.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    String m_productType;

    public static QueryPurchasesParams newBuilder() {
        return new QueryPurchasesParams();
    }

    public QueryPurchasesParams setProductType(String productType) {
        m_productType = productType;
        return this;
    }

    public QueryPurchasesParams build() {
        return this;
    }
}
