// Stand-in for the Amplitude SDK's client. Amplitude is an analytics service that is not rebuilt
// here: this replacement records what the app hands it (the key, session and foreground tracking,
// events with their properties, the user id, identify operations, user properties, revenues) so
// that a run reads it back.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AmplitudeClient {
    /** One logged event: its type and a copy of its properties. */
    public static final class Event {
        public final String type;
        public final JSONObject properties;

        Event(String type, JSONObject properties) {
            this.type = type;
            this.properties = properties;
        }
    }

    public String apiKey;
    public boolean trackingSessionEvents;
    public Application foregroundTracking;
    public String userId;
    public final List<Event> events = new ArrayList<>();
    public final List<Identify> identifies = new ArrayList<>();
    public final List<JSONObject> userProperties = new ArrayList<>();
    public final List<Revenue> revenues = new ArrayList<>();

    public AmplitudeClient trackSessionEvents(boolean trackingSessionEvents) {
        this.trackingSessionEvents = trackingSessionEvents;
        return this;
    }

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application application) {
        foregroundTracking = application;
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        JSONObject copy = null;
        try {
            copy = eventProperties == null ? null : new JSONObject(eventProperties.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        events.add(new Event(eventType, copy));
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void identify(Identify identify) {
        identifies.add(identify);
    }

    public void setUserProperties(JSONObject properties) {
        userProperties.add(properties);
    }

    public void logRevenueV2(Revenue revenue) {
        revenues.add(revenue);
    }
}
