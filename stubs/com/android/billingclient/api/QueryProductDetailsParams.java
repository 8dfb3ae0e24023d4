// Part of the Play Billing stand-in (see BillingClient). The params are their own builders.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    List<Product> m_productList;

    public static QueryProductDetailsParams newBuilder() {
        return new QueryProductDetailsParams();
    }

    public QueryProductDetailsParams setProductList(List<Product> productList) {
        m_productList = productList;
        return this;
    }

    /**
     * Unchecked here; Play Billing's build rejects an empty product list.
     */
    public QueryProductDetailsParams build() {
        return this;
    }

    public static final class Product {
        String m_productId;
        String m_productType;

        public static Product newBuilder() {
            return new Product();
        }

        public Product setProductId(String productId) {
            m_productId = productId;
            return this;
        }

        public Product setProductType(String productType) {
            m_productType = productType;
            return this;
        }

        /**
         * Play Billing's also requires an id and a type.
         */
        public Product build() {
            return this;
        }
    }
}
