// Stand-in for the Facebook SDK's AppEventsLogger. There is no Facebook server here: it records the
// app events it is given (activateApp logs fb_mobile_activate_app) for a run to read back.
package com.facebook.appevents;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppEventsLogger {
    public static final List<String> events = new CopyOnWriteArrayList<>();

    public AppEventsLogger(android.content.Context context, String applicationId, com.facebook.AccessToken accessToken, Object flushBehavior) {
    }

    public static void activateApp(Application application) {
        events.add("fb_mobile_activate_app");
    }

    public void logEvent(String eventName, android.os.Bundle parameters) {
        events.add(eventName);
    }
}
