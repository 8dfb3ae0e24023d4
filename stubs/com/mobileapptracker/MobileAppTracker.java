// Stand-in for MobileAppTracker (HasOffers' attribution SDK, later Tune). It is an attribution
// service that is not rebuilt here: this replacement records what the app hands it (the
// advertiser id and conversion key, the referral activity, each value set, the sessions and the
// actions with their items) so that a run reads it back. It takes both the older track* and the
// newer measure* forms; they record alike.
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MobileAppTracker {
    /** One tracked action with what came with it. */
    public static final class Action {
        public final String name;
        public final List<MATEventItem> items;
        public final double revenue;
        public final String currency;
        public final String refId;
        public final String receiptData;
        public final String receiptSignature;

        Action(String name, List<MATEventItem> items, double revenue, String currency, String refId,
                String receiptData, String receiptSignature) {
            this.name = name;
            this.items = items;
            this.revenue = revenue;
            this.currency = currency;
            this.refId = refId;
            this.receiptData = receiptData;
            this.receiptSignature = receiptSignature;
        }
    }

    private static MobileAppTracker s_instance;

    public final Context context;
    public final String advertiserId;
    public final String conversionKey;
    public Activity referralSource;
    /** Each value set, under the name of its setter without "set" (e.g. "Age", "UserEmail"). */
    public final Map<String, Object> values = new ConcurrentHashMap<>();
    public final List<Action> actions = Collections.synchronizedList(new ArrayList<>());
    public int sessions;

    private MobileAppTracker(Context context, String advertiserId, String conversionKey) {
        this.context = context;
        this.advertiserId = advertiserId;
        this.conversionKey = conversionKey;
    }

    public static synchronized MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
        s_instance = new MobileAppTracker(context, advertiserId, conversionKey);
        return s_instance;
    }

    public static synchronized MobileAppTracker getInstance() {
        return s_instance;
    }

    public void setReferralSources(Activity activity) {
        referralSource = activity;
    }

    public void trackSession() {
        sessions++;
    }

    public void measureSession() {
        trackSession();
    }

    public void trackAction(String name, double revenue, String currency, String refId, String receiptData,
            String receiptSignature) {
        trackAction(name, null, revenue, currency, refId, receiptData, receiptSignature);
    }

    public void trackAction(String name, List<MATEventItem> items, double revenue, String currency, String refId,
            String receiptData, String receiptSignature) {
        actions.add(new Action(name, items == null ? null : new ArrayList<>(items), revenue, currency, refId,
                receiptData, receiptSignature));
    }

    public void measureAction(String name, double revenue, String currency, String refId, String receiptData,
            String receiptSignature) {
        trackAction(name, revenue, currency, refId, receiptData, receiptSignature);
    }

    public void measureAction(String name, List<MATEventItem> items, double revenue, String currency, String refId,
            String receiptData, String receiptSignature) {
        trackAction(name, items, revenue, currency, refId, receiptData, receiptSignature);
    }

    public void setGoogleAdvertisingId(String id, boolean limitAdTracking) {
        values.put("GoogleAdvertisingId", id);
        values.put("GoogleAdTrackingLimited", limitAdTracking);
    }

    public void setExistingUser(boolean existing) {
        values.put("ExistingUser", existing);
    }

    public void setAge(int age) {
        values.put("Age", age);
    }

    public void setGender(int gender) {
        values.put("Gender", gender);
    }

    public void setAppAdTrackingEnabled(boolean enabled) {
        values.put("AppAdTrackingEnabled", enabled);
    }

    public void setDebugMode(boolean debug) {
        values.put("DebugMode", debug);
    }

    public void setCurrencyCode(String code) {
        values.put("CurrencyCode", code);
    }

    public void setEventAttribute1(String value) {
        values.put("EventAttribute1", value);
    }

    public void setEventAttribute2(String value) {
        values.put("EventAttribute2", value);
    }

    public void setEventAttribute3(String value) {
        values.put("EventAttribute3", value);
    }

    public void setEventAttribute4(String value) {
        values.put("EventAttribute4", value);
    }

    public void setEventAttribute5(String value) {
        values.put("EventAttribute5", value);
    }

    public void setFacebookUserId(String id) {
        values.put("FacebookUserId", id);
    }

    public void setGoogleUserId(String id) {
        values.put("GoogleUserId", id);
    }

    public void setTwitterUserId(String id) {
        values.put("TwitterUserId", id);
    }

    public void setUserEmail(String email) {
        values.put("UserEmail", email);
    }

    public void setUserId(String id) {
        values.put("UserId", id);
    }

    public void setLatitude(double latitude) {
        values.put("Latitude", latitude);
    }

    public void setLongitude(double longitude) {
        values.put("Longitude", longitude);
    }

    public void setAltitude(double altitude) {
        values.put("Altitude", altitude);
    }
}
