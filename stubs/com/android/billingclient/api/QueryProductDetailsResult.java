// Part of the Play Billing stand-in (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

/**
 * Keeps no unfetched products, unlike Play Billing's result.
 */
public final class QueryProductDetailsResult {
    private final List<ProductDetails> m_productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) {
        m_productDetailsList = productDetailsList;
    }

    public List<ProductDetails> getProductDetailsList() {
        return m_productDetailsList;
    }
}
