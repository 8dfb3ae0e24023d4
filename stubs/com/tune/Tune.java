// Stand-in for the Tune (MobileAppTracker) SDK's entry point. Tune is an attribution service that
// is not rebuilt here: this replacement records what the app hands it (the ids it is started with,
// measured events, the user and device values, the activities seen in the foreground) so that a
// run reads it back.
package com.tune;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Init and measureEvent only record what they are given here, while the real Tune SDK starts
 * tracking and sends measured events to Tune's servers.
 */
public class Tune {
    private static Tune s_instance;

    public Context context;
    public String advertiserId;
    public String conversionKey;
    public boolean existingUser;
    public volatile String googleAdvertisingId;
    public boolean limitAdTracking;
    public final List<TuneEvent> events = new ArrayList<>();
    public Integer age;
    public TuneGender gender;
    public Boolean appAdTrackingEnabled;
    public boolean debugMode;
    public String currencyCode;
    public String facebookUserId;
    public String googleUserId;
    public String twitterUserId;
    public String userEmail;
    public String userId;
    public Double altitude;
    public Double latitude;
    public Double longitude;
    public String packageName;
    public int activitiesResumed;

    public static synchronized Tune init(Context context, String advertiserId, String conversionKey) {
        if (s_instance == null) {
            s_instance = new Tune();
        }
        s_instance.context = context;
        s_instance.advertiserId = advertiserId;
        s_instance.conversionKey = conversionKey;
        return s_instance;
    }

    public static synchronized Tune getInstance() {
        return s_instance;
    }

    public void setExistingUser(boolean existingUser) {
        this.existingUser = existingUser;
    }

    public synchronized void setGoogleAdvertisingId(String adId, boolean isLATEnabled) {
        googleAdvertisingId = adId;
        limitAdTracking = isLATEnabled;
    }

    public void measureEvent(TuneEvent event) {
        events.add(event);
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(TuneGender gender) {
        this.gender = gender;
    }

    public void setAppAdTrackingEnabled(boolean enabled) {
        appAdTrackingEnabled = enabled;
    }

    public void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setFacebookUserId(String userId) {
        facebookUserId = userId;
    }

    public void setGoogleUserId(String userId) {
        googleUserId = userId;
    }

    public void setTwitterUserId(String userId) {
        twitterUserId = userId;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
