// Part of the Play Billing stand-in (see BillingClient). A purchase as the store reports it: its
// JSON {"orderId", "products": [...], "purchaseTime", "purchaseToken", "purchaseState" (a
// PurchaseState), "acknowledged"} and the signature the store gave it. Nothing in the stand-in
// signs one: a purchase exists only when a test's own call makes it and adds it to BillingClient.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String m_originalJson;
    private final String m_signature;
    private final JSONObject m_parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        m_originalJson = jsonPurchaseInfo;
        m_signature = signature;
        m_parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return m_originalJson;
    }

    public String getSignature() {
        return m_signature;
    }

    public String getOrderId() {
        return m_parsedJson.optString("orderId");
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = m_parsedJson.optJSONArray("products");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }

    public long getPurchaseTime() {
        return m_parsedJson.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return m_parsedJson.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return m_parsedJson.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public boolean isAcknowledged() {
        return m_parsedJson.optBoolean("acknowledged");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + m_originalJson;
    }
}
