// Stand-in for Chartboost's ad data API (see Chartboost): a batch for a non-empty location answers
// that many ads, each with an id of its own; showing a non-empty ad id is acknowledged. An empty
// location or id fails with NO_AD_FOUND. Answers come at once.
package com.chartboost.sdk.special;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class ChartboostData {
    private ChartboostData() {
    }

    public static void getBatch(String location, int count, Chartboost.CBAPIResponseCallback callback) {
        if (location == null || location.isEmpty()) {
            callback.onFailure(CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        try {
            JSONArray ads = new JSONArray();
            for (int i = 0; i < count; i++) {
                ads.put(new JSONObject().put("ad_id", UUID.randomUUID().toString()));
            }
            callback.onSuccess(new JSONObject().put("location", location).put("ads", ads));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void show(String adId, Chartboost.CBAPIResponseCallback callback) {
        if (adId == null || adId.isEmpty()) {
            callback.onFailure(CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        try {
            callback.onSuccess(new JSONObject().put("ad_id", adId).put("shown", true));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
