// Stand-in for SessionM's user (see SessionM): the unclaimed achievements the service gives, which
// a run sets as the service would.
package com.sessionm.api;

public class User {
    public int unclaimedAchievementCount;
    public int unclaimedAchievementValue;

    public int getUnclaimedAchievementCount() {
        return unclaimedAchievementCount;
    }

    public int getUnclaimedAchievementValue() {
        return unclaimedAchievementValue;
    }
}
