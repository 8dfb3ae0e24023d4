// Stand-in for Play Billing's BillingClient. Billing is a service that is not rebuilt here: this
// client answers unpaid. Set-up connects (unless a test's own call sets another set-up answer);
// product details come only from the list a test's own call sets (empty by default); the purchase
// flow answers USER_CANCELED; a purchase is owned only when a test's own call adds it; the billing
// config carries the country code a test's own call sets (empty by default). Nothing here signs a
// purchase. Listeners are answered on the main looper, as the library answers them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final List<ProductDetails> s_products = new ArrayList<>();
    private static final Map<Purchase, String> s_purchases = new LinkedHashMap<>();
    private static int s_setupResponseCode = BillingResponseCode.OK;
    private static String s_countryCode = "";

    /** A test's own call: the products that the store offers. */
    public static void setStandInProducts(List<ProductDetails> products) {
        s_products.clear();
        s_products.addAll(products);
    }

    /** A test's own call: a purchase of the given product type that the player owns. */
    public static void addStandInPurchase(String productType, Purchase purchase) {
        s_purchases.put(purchase, productType);
    }

    /** A test's own call: the country of the billing config. */
    public static void setStandInCountryCode(String countryCode) {
        s_countryCode = countryCode;
    }

    /** A test's own call: how set-up answers (BILLING_UNAVAILABLE for a device without billing). */
    public static void setStandInSetupResponseCode(int responseCode) {
        s_setupResponseCode = responseCode;
    }

    public static void resetStandIn() {
        s_products.clear();
        s_purchases.clear();
        s_setupResponseCode = BillingResponseCode.OK;
        s_countryCode = "";
    }

    private final Handler m_mainHandler = new Handler(Looper.getMainLooper());
    private PurchasesUpdatedListener m_purchasesUpdatedListener;
    private boolean m_ready;

    private BillingClient() {
    }

    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        m_purchasesUpdatedListener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases(PendingPurchasesParams params) {
        return this;
    }

    public BillingClient build() {
        return this;
    }

    public boolean isReady() {
        return m_ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        m_mainHandler.post(() -> {
            m_ready = s_setupResponseCode == BillingResponseCode.OK;
            listener.onBillingSetupFinished(new BillingResult(s_setupResponseCode, "set-up"));
        });
    }

    public void endConnection() {
        m_ready = false;
    }

    private BillingResult answer(int responseCode) {
        return new BillingResult(m_ready ? responseCode : BillingResponseCode.SERVICE_DISCONNECTED, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.m_productList) {
            for (ProductDetails product : s_products) {
                if (product.getProductId().equals(wanted.m_productId) && product.getProductType().equals(wanted.m_productType)) {
                    found.add(product);
                }
            }
        }
        final BillingResult result = answer(BillingResponseCode.OK);
        m_mainHandler.post(() -> listener.onProductDetailsResponse(result, new QueryProductDetailsResult(found)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> owned = new ArrayList<>();
        for (Map.Entry<Purchase, String> purchase : s_purchases.entrySet()) {
            if (purchase.getValue().equals(params.m_productType)) {
                owned.add(purchase.getKey());
            }
        }
        final BillingResult result = answer(BillingResponseCode.OK);
        m_mainHandler.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    /** The flow is shown; the player leaves it without paying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result = answer(BillingResponseCode.OK);
        if (result.getResponseCode() == BillingResponseCode.OK) {
            m_mainHandler.post(() -> m_purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "canceled by the player"), null));
        }
        return result;
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final BillingResult result = answer(ownedWithToken(params.m_purchaseToken, true));
        m_mainHandler.post(() -> listener.onConsumeResponse(result, params.m_purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = answer(ownedWithToken(params.m_purchaseToken, false));
        m_mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    private int ownedWithToken(String purchaseToken, boolean consume) {
        if (!m_ready) {
            return BillingResponseCode.SERVICE_DISCONNECTED;
        }
        for (Purchase purchase : s_purchases.keySet()) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                if (consume) {
                    s_purchases.remove(purchase);
                }
                return BillingResponseCode.OK;
            }
        }
        return BillingResponseCode.ITEM_NOT_OWNED;
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, final BillingConfigResponseListener listener) {
        final BillingResult result = answer(BillingResponseCode.OK);
        final BillingConfig config = result.getResponseCode() == BillingResponseCode.OK ? new BillingConfig(s_countryCode) : null;
        m_mainHandler.post(() -> listener.onBillingConfigResponse(result, config));
    }
}
