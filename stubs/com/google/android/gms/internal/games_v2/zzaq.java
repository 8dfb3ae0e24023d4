// Stand-in for the Play Games v2 SDK's connection to the games service (under the name the code
// uses), one per app: it knows the signed-in player and holds the player's achievements. No player
// is signed in, and there are no achievements, unless a test's own call sets them.
package com.google.android.gms.internal.games_v2;

import android.content.ContentValues;
import android.content.Context;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.games.playergameevent.PlayerGameEvent;

import java.util.ArrayList;
import java.util.List;

public final class zzaq {
    private static zzaq instance;

    /** The signed-in player's id; null while signed out. */
    public String player;

    /** The signed-in player's game events: recorded and not sent yet, and sent by an upload. */
    public final List<PlayerGameEvent> recordedEvents = new ArrayList<>();
    public final List<PlayerGameEvent> uploadedEvents = new ArrayList<>();

    /**
     * The player's achievements, one row each with the columns that AchievementRef reads:
     * external_achievement_id, name, description, type (1 incremental), state (0 unlocked,
     * 1 revealed, 2 hidden), current_steps and total_steps. Updates change them here.
     */
    public final List<ContentValues> achievements = new ArrayList<>();

    private zzaq() {
    }

    public static synchronized zzaq zza(Context context) {
        if (instance == null) {
            instance = new zzaq();
        }
        return instance;
    }

    /** A copy of the achievements as the games service loads them. */
    public synchronized DataHolder loadAchievements() {
        List<ContentValues> rows = new ArrayList<>();
        for (ContentValues row : achievements) {
            rows.add(new ContentValues(row));
        }
        return new DataHolder(rows);
    }

    /**
     * Unlocks an achievement (steps null), or adds steps to an incremental one (add) or raises its
     * steps to the given count; reaching its total unlocks it. Returns the games status code:
     * 0 done, 4 signed out, 3001 unknown achievement, 3002 not incremental, 3003 unlocked by the
     * steps.
     */
    public synchronized int updateAchievement(String id, Integer steps, boolean add) {
        if (player == null) {
            return 4;
        }
        for (ContentValues row : achievements) {
            if (!id.equals(row.getAsString("external_achievement_id"))) {
                continue;
            }
            if (steps != null) {
                if (row.getAsInteger("type") != 1) {
                    return 3002;
                }
                int current = row.getAsInteger("current_steps");
                int total = row.getAsInteger("total_steps");
                current = Math.min(total, add ? current + steps : Math.max(current, steps));
                row.put("current_steps", current);
                if (current < total) {
                    return 0;
                }
            }
            boolean unlockedBefore = row.getAsInteger("state") == 0;
            row.put("state", 0);
            return steps != null && !unlockedBefore ? 3003 : 0;
        }
        return 3001;
    }
}
