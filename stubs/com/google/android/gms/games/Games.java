// Stand-in for the legacy Play Games SDK's entry point: the Games API for a GoogleApiClient, its
// scope, its Achievements API and the account of the signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.achievement.Achievements;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements Achievements = new Achievements();

    private Games() {
    }

    /** The signed-in player's account (the player, here); null while the client is not connected. */
    public static String getCurrentAccountName(GoogleApiClient client) {
        return client.isConnected() ? client.games.player : null;
    }
}
