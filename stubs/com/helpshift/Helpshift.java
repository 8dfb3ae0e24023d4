// Stand-in for the Helpshift SDK's Helpshift. There is no Helpshift server here: it records what it
// is given (the install, the user, breadcrumbs, language, the screens asked for with their config,
// pushes and the push token) for a run to read back. Helpshift pushes count as unread messages
// until a conversation is shown; the count is reported through the events listener.
package com.helpshift;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Helpshift {
    public static final String UNREAD_MESSAGE_COUNT = "receivedUnreadMessageCount";

    public static String platformId;
    public static String domain;
    public static HelpshiftEventsListener listener;
    public static Map<String, String> user;
    public static final List<String> breadCrumbs = new ArrayList<>();
    public static String language;
    /** "conversation" or "faqs", the last screen asked for, with its config. */
    public static String shownScreen;
    public static Map<String, Object> shownConfig;
    public static final List<Map<String, String>> pushes = new ArrayList<>();
    public static String pushToken;
    private static int unreadCount;

    private Helpshift() {
    }

    public static synchronized void install(Application application, String platformId, String domain,
            Map<String, Object> config) {
        if (platformId == null || platformId.isEmpty() || domain == null || domain.isEmpty()) {
            throw new IllegalArgumentException("Helpshift install needs a platform id and a domain");
        }
        Helpshift.platformId = platformId;
        Helpshift.domain = domain;
    }

    public static synchronized void setHelpshiftEventsListener(HelpshiftEventsListener listener) {
        Helpshift.listener = listener;
    }

    /** A user needs an id or an e-mail. */
    public static synchronized boolean login(Map<String, String> userData) {
        String id = userData.get("userId");
        String email = userData.get("userEmail");
        if ((id == null || id.isEmpty()) && (email == null || email.isEmpty())) {
            return false;
        }
        user = new HashMap<>(userData);
        return true;
    }

    public static synchronized void logout() {
        user = null;
    }

    public static synchronized void leaveBreadCrumb(String breadCrumb) {
        breadCrumbs.add(breadCrumb);
    }

    public static synchronized void clearBreadCrumbs() {
        breadCrumbs.clear();
    }

    public static synchronized void setLanguage(String language) {
        Helpshift.language = language;
    }

    public static synchronized void showConversation(Activity activity, Map<String, Object> config) {
        shownScreen = "conversation";
        shownConfig = config;
        unreadCount = 0;
    }

    public static synchronized void showFAQs(Activity activity, Map<String, Object> config) {
        shownScreen = "faqs";
        shownConfig = config;
    }

    public static synchronized void handlePush(Map<String, String> data) {
        pushes.add(data);
        unreadCount++;
    }

    public static synchronized void registerPushToken(String token) {
        pushToken = token;
    }

    /** Reports the count through the listener; a count not asked of the server comes from cache. */
    public static void requestUnreadMessageCount(boolean fromServer) {
        Map<String, Object> data = new HashMap<>();
        HelpshiftEventsListener target;
        synchronized (Helpshift.class) {
            data.put("count", unreadCount);
            data.put("fromCache", !fromServer);
            target = listener;
        }
        if (target != null) {
            target.onEventOccurred(UNREAD_MESSAGE_COUNT, data);
        }
    }
}
