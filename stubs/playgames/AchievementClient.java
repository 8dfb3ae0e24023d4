// Stand-in for the Play Games v2 achievements client (AchievementsClient, under the names the code
// uses). It answers from the games connection of the app that the SDK was initialized with: the
// signed-in player's achievements; signed out, every call fails with SIGN_IN_REQUIRED.
package playgames;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.games_v2.zzaq;
import com.google.android.gms.internal.games_v2.zzbw;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import playgamesdata.AchievementList;

public final class AchievementClient {
    /** The action of the Play Games achievements screen. */
    public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";

    private final zzaq games;

    private AchievementClient(zzaq games) {
        this.games = games;
    }

    public static AchievementClient getInstance() {
        return new AchievementClient(zzaq.zza(zzbw.zzc()));
    }

    public Task<AchievementsResult> load(boolean forceReload) {
        return answer(0, new AchievementsResult(new AchievementList(games.loadAchievements())));
    }

    public Task<Intent> getAchievementsIntent() {
        return answer(0, new Intent(ACTION_VIEW_ACHIEVEMENTS));
    }

    public Task<Void> unlockImmediate(String id) {
        return answer(games.updateAchievement(id, null, false), null);
    }

    /** Answers whether the steps unlocked the achievement. */
    public Task<Boolean> setStepsImmediate(String id, int steps) {
        int status = games.updateAchievement(id, steps, false);
        return answer(status == 3003 ? 0 : status, status == 3003);
    }

    private <T> Task<T> answer(int status, T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        if (games.player == null) {
            status = 4;
        }
        if (status == 0) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(new Status(status)));
        }
        return source.getTask();
    }
}
