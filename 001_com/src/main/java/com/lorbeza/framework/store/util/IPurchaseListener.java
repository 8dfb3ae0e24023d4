/*
 * Callback contract for completed store purchases; PurchaseArgs carries price, currency and raw
 * purchase strings.
 */
package com.lorbeza.framework.store.util;

public interface IPurchaseListener {
    void onPurchaseSuccess(PurchaseArgs args);

    class PurchaseArgs {
        public double price = 0.0;
        public String currencyCode;
        public String purchaseData;
        public String dataSignature;
        public String skuDetails;
    }
}
