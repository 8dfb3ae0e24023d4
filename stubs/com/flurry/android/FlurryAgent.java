// Stand-in for Flurry's analytics agent. Flurry analytics is a service that is not rebuilt here:
// this replacement records what the app hands it (logging settings, the sessions started with
// their key and context, the contexts whose sessions ended) so that a run reads it back.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlurryAgent {
    /** One session start: the context it was started for and the API key. */
    public static final class Session {
        public final Context context;
        public final String apiKey;

        Session(Context context, String apiKey) {
            this.context = context;
            this.apiKey = apiKey;
        }
    }

    public static boolean logEnabled;
    public static int logLevel;
    public static final List<Session> sessions = new ArrayList<>();
    public static final List<Context> endedSessions = new ArrayList<>();

    private FlurryAgent() {
    }

    /** A test's own call: forgets everything recorded. */
    public static void reset() {
        logEnabled = false;
        logLevel = 0;
        sessions.clear();
        endedSessions.clear();
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void onStartSession(Context context, String apiKey) {
        sessions.add(new Session(context, apiKey));
    }

    public static void onEndSession(Context context) {
        endedSessions.add(context);
    }
}
