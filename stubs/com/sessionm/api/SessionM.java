// Stand-in for the SessionM SDK's entry point. SessionM is a rewards service that is not rebuilt
// here: this replacement records what the app hands it (the app key and activity of the session,
// the activity's start, resume and pause, the actions logged, the autopresent mode, what is
// presented) so that a run reads it back. A started session is online. Presenting reports
// presented, dismissing an open activity reports dismissed; without a session, a presentation is
// unavailable. The user's unclaimed achievements are what the service gives them: a run sets them
// on getUser() and tells the session listener, as the service would.
package com.sessionm.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class SessionM {
    public enum State {
        STOPPED,
        STARTING,
        STARTED_ONLINE,
        STARTED_OFFLINE
    }

    public enum ActivityType {
        ACHIEVEMENT,
        PORTAL
    }

    private static SessionM s_instance;

    public String appKey;
    public Activity activity;
    public boolean resumed;
    public boolean autopresent = true;
    public ActivityType presented;
    public final List<String> actions = new ArrayList<>();
    private State m_state = State.STOPPED;
    private final User m_user = new User();
    private ActivityListener m_activityListener;
    private SessionListener m_sessionListener;

    private SessionM() {
    }

    public static synchronized SessionM getInstance() {
        if (s_instance == null) {
            s_instance = new SessionM();
        }
        return s_instance;
    }

    /** A test's own call: the next getInstance() is a new SDK. */
    public static synchronized void reset() {
        s_instance = null;
    }

    public void startSession(Activity activity, String appKey) {
        this.activity = activity;
        this.appKey = appKey;
        m_state = State.STARTED_ONLINE;
    }

    public void onActivityStart(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResume(Activity activity) {
        this.activity = activity;
        resumed = true;
    }

    public void onActivityPause(Activity activity) {
        resumed = false;
    }

    public void setActivityListener(ActivityListener listener) {
        m_activityListener = listener;
    }

    public void setSessionListener(SessionListener listener) {
        m_sessionListener = listener;
    }

    public SessionListener getSessionListener() {
        return m_sessionListener;
    }

    public void setAutopresentMode(boolean autopresent) {
        this.autopresent = autopresent;
    }

    public State getSessionState() {
        return m_state;
    }

    public User getUser() {
        return m_user;
    }

    public void logAction(String action) {
        actions.add(action);
    }

    public boolean presentActivity(ActivityType type) {
        if (m_state != State.STARTED_ONLINE) {
            m_activityListener.onUnavailable(this);
            return false;
        }
        presented = type;
        m_activityListener.onPresented(this);
        return true;
    }

    public void dismissActivity() {
        if (presented != null) {
            presented = null;
            m_activityListener.onDismissed(this);
        }
    }
}
