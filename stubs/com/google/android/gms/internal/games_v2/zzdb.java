// Stand-in for the Play Games v2 events client (EventsClient, under the names the code uses). It
// keeps the events of the signed-in player on the games connection, and an upload sends all that
// were recorded; signed out, both fail, as the real client does.
package com.google.android.gms.internal.games_v2;

import com.google.android.gms.games.playergameevent.PlayerGameEvent;

import ua.EventsClient;

public final class zzdb implements EventsClient {
    private final zzaq games;

    public zzdb(zzaq games) {
        this.games = games;
    }

    private void checkSignedIn() {
        if (games.player == null) {
            throw new IllegalStateException("No player is signed in");
        }
    }

    @Override
    public void recordEvent(PlayerGameEvent event) {
        synchronized (games) {
            checkSignedIn();
            games.recordedEvents.add(event);
        }
    }

    @Override
    public void requestEventsUpload() {
        synchronized (games) {
            checkSignedIn();
            games.uploadedEvents.addAll(games.recordedEvents);
            games.recordedEvents.clear();
        }
    }
}
