// Stand-in for the legacy Play Games SDK's Achievements API (Games.Achievements). It answers from
// the games connection: the signed-in player's achievements; a client that is not connected gets
// SIGN_IN_REQUIRED.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

import playgames.AchievementClient;

public final class Achievements {
    public interface UpdateAchievementResult {
        Status getStatus();
    }

    public interface LoadAchievementsResult {
        Status getStatus();

        AchievementBuffer getAchievements();
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(AchievementClient.ACTION_VIEW_ACHIEVEMENTS);
    }

    /**
     * forceReload is ignored: each load copies the rows of the games connection, while the real
     * API may answer from its cache unless forceReload is set.
     */
    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        Status status = new Status(client.isConnected() ? 0 : 4);
        AchievementBuffer buffer = new AchievementBuffer(
                client.isConnected() ? client.games.loadAchievements() : new DataHolder(new ArrayList<>()));
        return new PendingResult<>(new LoadAchievementsResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public AchievementBuffer getAchievements() {
                return buffer;
            }
        });
    }

    public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
        return update(client, id, null, false);
    }

    public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int steps) {
        return update(client, id, steps, true);
    }

    public PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client, String id, int steps) {
        return update(client, id, steps, false);
    }

    private PendingResult<UpdateAchievementResult> update(GoogleApiClient client, String id, Integer steps, boolean add) {
        Status status = new Status(client.isConnected() ? client.games.updateAchievement(id, steps, add) : 4);
        return new PendingResult<>(() -> status);
    }
}
