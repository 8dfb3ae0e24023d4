// Stand-in for Deku's game state broadcaster: it counts the pauses it is told of.
package com.google.android.play.deku;

import android.app.Application;

public class GameStateManager {
    public int pauses;

    public GameStateManager(Application application) {
    }

    public void onPaused() {
        pauses++;
    }
}
