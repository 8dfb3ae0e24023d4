// Stand-in for the Play Games v2 players client (PlayersClient, under the names the code uses):
// the signed-in player's id, or SIGN_IN_REQUIRED.
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import ua.g_2;

public final class zzex implements g_2 {
    private final zzaq games;

    public zzex(zzaq games) {
        this.games = games;
    }

    @Override
    public Task<String> getCurrentPlayerId() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        if (games.player == null) {
            source.setException(new ApiException(new Status(4)));
        } else {
            source.setResult(games.player);
        }
        return source.getTask();
    }
}
