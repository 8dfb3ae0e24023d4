// Stand-in for the Play Games v2 sign-in client (GamesSignInClient, under the names the code
// uses). It answers from the games connection: signed out unless a test's own call signed a
// player in; a manual sign-in has no account picker here, so it ends as canceled.
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import ua.AuthenticationResult;
import ua.GamesSignInClient;

public final class zzdg implements GamesSignInClient {
    private final zzay signIn;
    private final zzaq games;

    public zzdg(zzay signIn, zzaq games) {
        this.signIn = signIn;
        this.games = games;
    }

    @Override
    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(games.player != null));
    }

    @Override
    public Task<AuthenticationResult> signIn() {
        return isAuthenticated();
    }

    /** A one-time code for the game's server, issued to a signed-in player. */
    @Override
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        if (games.player == null) {
            source.setException(new ApiException(new Status(4)));
        } else {
            source.setResult(UUID.randomUUID().toString());
        }
        return source.getTask();
    }
}
