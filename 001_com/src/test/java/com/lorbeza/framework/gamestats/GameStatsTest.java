/*
 * Records Play Games events through GameStats while a game activity runs and reads back what
 * reached the games object and the engine's onEventsUploaded. Setup initializes the SDK as
 * GoogleClient does, then clears the player and both event lists, so each test chooses whether a
 * player is present. An event is built by beginEvent, property setters and recordEvent, and it is
 * uploaded when the activity pauses or on request.
 */
package com.lorbeza.framework.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.games.playergameevent.PlayerGameEvent;
import com.google.android.gms.internal.games_v2.zzaq;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.framework.googleplayservices.GoogleClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Game stats as the engine records them, from the program's start, with the Play Games SDK initialized as GoogleClient does. */
@RunWith(RobolectricTestRunner.class)
public class GameStatsTest {
    private ActivityController<GameActivity> m_game;
    private zzaq m_games;

    @Before
    public void startTheProgram() {
        m_game = GameStarter.start();
        GoogleClient.initialize(m_game.get());
        // zzaq.zza for the activity is the object whose player and event lists the tests set and
        // read.
        m_games = zzaq.zza(m_game.get());
        m_games.player = null;
        m_games.recordedEvents.clear();
        m_games.uploadedEvents.clear();
    }

    private List<Object> uploadResults() {
        List<Object> results = new ArrayList<>();
        // Each upload result is the first argument of an onEventsUploaded call, in call order.
        for (EngineStandIn.Call call : EngineStandIn.calls("GameStatsBase.onEventsUploaded")) {
            results.add(call.arg(0));
        }
        return results;
    }

    @Test
    public void recordedEventIsUploadedWhenTheGamePauses() {
        m_games.player = "player-1";
        GameStats stats = new GameStats();
        assertTrue(stats.isAvailable());
        assertEquals(2, stats.getVersion());

        // Properties set before beginEvent are dropped, which is why only four properties arrive
        // later.
        stats.putLongProperty("before", 1); // no event begun: ignored
        stats.beginEvent("level_won");
        stats.putBoolProperty("boss", true);
        stats.putDoubleProperty("time", 12.5);
        stats.putLongProperty("score", 900);
        stats.putStringProperty("hero", "Ember");
        stats.recordEvent();
        stats.recordEvent(); // already recorded: nothing more

        // Pausing the activity alone triggers the upload; exactly one result, true, reaches the
        // engine.
        m_game.pause();
        assertEquals(List.of(true), uploadResults());
        assertEquals(1, m_games.uploadedEvents.size());
        PlayerGameEvent event = m_games.uploadedEvents.get(0);
        assertEquals("level_won", event.name);
        Bundle properties = event.properties;
        assertEquals(4, properties.size());
        assertTrue(properties.getBoolean("boss"));
        assertEquals(12.5, properties.getDouble("time"), 0);
        assertEquals(900, properties.getLong("score"));
        assertEquals("Ember", properties.getString("hero"));
    }

    @Test
    public void signedOutTheEventIsLostAndTheUploadFails() {
        GameStats stats = new GameStats();
        stats.beginEvent("level_won");
        // A 1025-character string value is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> stats.putStringProperty("hero", "x".repeat(1025)));
        stats.recordEvent();
        stats.requestEventsUpload();

        // With no player, the recorded event is lost and the requested upload reports false.
        assertEquals(List.of(false), uploadResults());
        assertTrue(m_games.recordedEvents.isEmpty());
        assertTrue(m_games.uploadedEvents.isEmpty());
    }
}
