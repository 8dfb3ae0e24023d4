// Stand-in for SessionM's session listener (see SessionM).
package com.sessionm.api;

public interface SessionListener {
    void onSessionStateChanged(SessionM sessionM, SessionM.State state);

    void onSessionFailed(SessionM sessionM, int error);

    void onUserUpdated(SessionM sessionM, User user);

    void onUnclaimedAchievement(SessionM sessionM, AchievementData achievement);
}
