// Stand-in for the Play Games SDK's Achievement: one achievement of the player.
package com.google.android.gms.games.achievement;

public interface Achievement {
    int TYPE_INCREMENTAL = 1;
    int STATE_UNLOCKED = 0;
    int STATE_HIDDEN = 2;

    String getAchievementId();

    String getName();

    String getDescription();

    int getType();

    int getCurrentSteps();

    int getTotalSteps();

    int getState();
}
