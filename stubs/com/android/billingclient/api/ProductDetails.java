// Part of the Play Billing stand-in (see BillingClient). A product as the store describes it, read
// from its JSON: {"productId", "type" ("inapp" or "subs"), "title", "description",
// "oneTimePurchaseOfferDetails": {"priceAmountMicros", "formattedPrice", "priceCurrencyCode"},
// "subscriptionOfferDetails": [{"basePlanId", "offerId", "offerToken", "pricingPhases": [{
// "recurrenceMode", "billingPeriod", "billingCycleCount", "priceAmountMicros", "formattedPrice",
// "priceCurrencyCode"}]}]}. toString() shows the JSON as jsonString='...', parsedJson=...
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String m_jsonString;
    private final JSONObject m_parsedJson;

    public ProductDetails(String jsonString) throws JSONException {
        m_jsonString = jsonString;
        // This stub accepts JSON with no productId or type, while Play Billing's constructor
        // throws IllegalArgumentException when either is empty.
        m_parsedJson = new JSONObject(jsonString);
    }

    public String getProductId() {
        return m_parsedJson.optString("productId");
    }

    public String getProductType() {
        return m_parsedJson.optString("type");
    }

    public String getTitle() {
        return m_parsedJson.optString("title");
    }

    public String getDescription() {
        return m_parsedJson.optString("description");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = m_parsedJson.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        JSONArray offers = m_parsedJson.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            return null;
        }
        List<SubscriptionOfferDetails> list = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++) {
            list.add(new SubscriptionOfferDetails(offers.optJSONObject(i)));
        }
        return list;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + m_jsonString + "', parsedJson=" + m_parsedJson + "}";
    }

    /** A price as the store gives it, in micros of its currency and as display text. */
    static class Price {
        final JSONObject m_json;

        Price(JSONObject json) {
            m_json = json;
        }

        public long getPriceAmountMicros() {
            return m_json.optLong("priceAmountMicros");
        }

        public String getFormattedPrice() {
            return m_json.optString("formattedPrice");
        }

        public String getPriceCurrencyCode() {
            return m_json.optString("priceCurrencyCode");
        }
    }

    public static final class OneTimePurchaseOfferDetails extends Price {
        OneTimePurchaseOfferDetails(JSONObject json) {
            super(json);
        }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject m_json;

        SubscriptionOfferDetails(JSONObject json) {
            m_json = json;
        }

        public String getBasePlanId() {
            return m_json.optString("basePlanId");
        }

        /** Null for a base plan that no offer adds to. */
        public String getOfferId() {
            return m_json.isNull("offerId") ? null : m_json.optString("offerId");
        }

        public String getOfferToken() {
            return m_json.optString("offerToken");
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases(m_json.optJSONArray("pricingPhases"));
        }
    }

    public static final class PricingPhases {
        private final JSONArray m_json;

        PricingPhases(JSONArray json) {
            m_json = json;
        }

        public List<PricingPhase> getPricingPhaseList() {
            List<PricingPhase> list = new ArrayList<>();
            for (int i = 0; m_json != null && i < m_json.length(); i++) {
                list.add(new PricingPhase(m_json.optJSONObject(i)));
            }
            return list;
        }
    }

    public static final class PricingPhase extends Price {
        PricingPhase(JSONObject json) {
            super(json);
        }

        public int getRecurrenceMode() {
            return m_json.optInt("recurrenceMode");
        }

        public String getBillingPeriod() {
            return m_json.optString("billingPeriod");
        }

        public int getBillingCycleCount() {
            return m_json.optInt("billingCycleCount");
        }
    }
}
