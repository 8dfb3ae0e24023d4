// Stand-in for the Apsalar analytics SDK. Apsalar is an analytics service that is not rebuilt
// here: this replacement records what the app hands it (the key and secret of each session, the
// Facebook app id, the events with their JSON) so that a run reads it back. The device id is one
// of its own per installation, kept in its preferences, known once a session has started (null
// before); each session gets an id of its own.
package com.apsalar.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Apsalar {
    /** One recorded event: its name and the JSON it was given. */
    public static final class Event {
        public final String name;
        public final JSONObject json;

        Event(String name, JSONObject json) {
            this.name = name;
            this.json = json;
        }
    }

    public static String apiKey;
    public static String secret;
    public static String fbAppId;
    public static final List<Event> events = new ArrayList<>();

    private static Context s_context;
    private static String s_sessionId;

    private Apsalar() {
    }

    /** A test's own call: forgets the session and everything recorded. */
    public static void reset() {
        apiKey = null;
        secret = null;
        fbAppId = null;
        events.clear();
        s_context = null;
        s_sessionId = null;
    }

    public static void startSession(Context context, String key, String secretKey) {
        s_context = context.getApplicationContext();
        apiKey = key;
        secret = secretKey;
        s_sessionId = UUID.randomUUID().toString();
    }

    public static void setFBAppId(String id) {
        fbAppId = id;
    }

    /** Keeps a copy of the JSON as it is when the event is sent. */
    public static void event(String name, JSONObject json) {
        try {
            events.add(new Event(name, new JSONObject(json.toString())));
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getDeviceId() {
        if (s_context == null) {
            return null;
        }
        SharedPreferences prefs = s_context.getSharedPreferences("apsalar_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getSessionId() {
        return s_sessionId;
    }
}
