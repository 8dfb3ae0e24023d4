// Stand-in for the Play Games v2 SDK's connection to the games service (under the name the code
// uses), one per app: it knows the signed-in player. No player is signed in unless a test's own
// call sets one.
package com.google.android.gms.internal.games_v2;

import android.content.Context;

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

    private zzaq() {
    }

    public static synchronized zzaq zza(Context context) {
        if (instance == null) {
            instance = new zzaq();
        }
        return instance;
    }
}
