// Stand-in for SessionM's activity listener (see SessionM), with the user actions it names.
package com.sessionm.api;

import android.widget.FrameLayout;

import java.util.Map;

public interface ActivityListener {
    /** What a user did in a presented activity; this stand-in shows no activity, so none is reported. */
    enum UserAction {
    }

    boolean shouldAutopresentActivity(SessionM sessionM);

    boolean shouldPresentAchievement(SessionM sessionM, AchievementData achievement);

    void onPresented(SessionM sessionM);

    void onDismissed(SessionM sessionM);

    void onUnavailable(SessionM sessionM);

    void onUserAction(SessionM sessionM, UserAction action, Map<String, String> data);

    FrameLayout viewGroupForActivity(SessionM sessionM);
}
