// Stand-in for Play Games v2's player game event: a named event, when it was recorded
// (elapsedRealtime) and its properties.
package com.google.android.gms.games.playergameevent;

import android.os.Bundle;

public final class PlayerGameEvent {
    public final String name;
    public final long elapsedRealtime;
    public final Bundle properties;

    public PlayerGameEvent(String name, long elapsedRealtime, Bundle properties) {
        this.name = name;
        this.elapsedRealtime = elapsedRealtime;
        this.properties = properties;
    }
}
