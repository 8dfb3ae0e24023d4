/*
 * Runs Achievement against the games service data that zzaq.zza returns for the activity: setup
 * starts the program, replaces the achievement rows with two known ones, sets a player, logs a
 * GoogleClient in and makes the engine's getGoogleClient answer with that client. The tests check
 * the JSON passed to onAchievementLoaded, the achievements screen and a sign-out from it, and a
 * load once the player is gone. Callbacks land on the main looper, so each read of engine calls
 * idles it first.
 */
package com.lorbeza.framework.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import com.google.android.gms.internal.games_v2.zzaq;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.framework.googleplayservices.GoogleClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Play Games achievements as the engine drives them, with the client it hands over, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AchievementTest {
    private GameActivity m_activity;
    private zzaq m_games;
    private GoogleClient m_client;

    /** One achievement row, as the games service holds it. */
    public static ContentValues achievement(String id, int type, int state, int current, int total) {
        ContentValues row = new ContentValues();
        row.put("external_achievement_id", id);
        row.put("name", "Name of " + id);
        row.put("description", "About " + id);
        row.put("type", type);
        row.put("state", state);
        row.put("current_steps", current);
        row.put("total_steps", total);
        return row;
    }

    @Before
    public void signInAndHandTheClientToTheEngine() {
        m_activity = GameStarter.start().get();
        m_games = zzaq.zza(m_activity);
        // Cleared first so the list holds exactly these two rows.
        m_games.achievements.clear();
        m_games.achievements.add(achievement("dragon_slayer", 0, 1, 0, 0));
        m_games.achievements.add(achievement("egg_collector", 1, 1, 3, 10));
        m_games.player = "player-7";
        m_client = new GoogleClient("client-id.apps");
        // Login completes through the main looper, so it is idled before the engine is told which
        // client to use.
        m_client.login();
        shadowOf(Looper.getMainLooper()).idle();
        EngineStandIn.answer("Achievement.getGoogleClient", m_client);
    }

    private List<List<Object>> calls(String name) {
        // Idling first counts callbacks posted by the last call.
        shadowOf(Looper.getMainLooper()).idle();
        List<List<Object>> found = new ArrayList<>();
        for (EngineStandIn.Call call : EngineStandIn.calls(name)) {
            found.add(Arrays.asList(call.args));
        }
        return found;
    }

    @Test
    public void loadsUpdatesAndShowsTheAchievements() throws Exception {
        Achievement achievements = new Achievement();
        // After these updates dragon_slayer loads unlocked with 0 of 1 steps and egg_collector
        // incremental with 7 of 10, still locked; the load reports success and a JSON array of
        // both rows in the order they were added.
        achievements.updateAchievement("dragon_slayer", 0, 1, 1);
        achievements.updateAchievement("egg_collector", 3, 7, 10);
        achievements.loadAchievements();

        List<Object> loaded = calls("AchievementBase.onAchievementLoaded").get(0);
        assertEquals(true, loaded.get(0));
        JSONArray json = new JSONArray((String) loaded.get(1));
        assertEquals(2, json.length());
        JSONObject standard = json.getJSONObject(0);
        assertEquals("dragon_slayer", standard.getString("id"));
        assertEquals("Name of dragon_slayer", standard.getString("title"));
        assertEquals("About dragon_slayer", standard.getString("description"));
        assertFalse(standard.getBoolean("isIncremental"));
        assertEquals(List.of(0, 1, false, true), List.of(standard.getInt("currentSteps"),
                standard.getInt("totalSteps"), standard.getBoolean("isHidden"), standard.getBoolean("isUnlocked")));
        JSONObject incremental = json.getJSONObject(1);
        assertEquals(List.of(true, 7, 10, false, false), List.of(incremental.getBoolean("isIncremental"),
                incremental.getInt("currentSteps"), incremental.getInt("totalSteps"),
                incremental.getBoolean("isHidden"), incremental.getBoolean("isUnlocked")));

        // Started for a result, with request code 9010 and the games VIEW_ACHIEVEMENTS action.
        achievements.showAchievements();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult shown = shadowOf(m_activity).getNextStartedActivityForResult();
        assertEquals(9010, shown.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shown.intent.getAction());
        // The player signs out from the achievements screen: the client disconnects.
        shadowOf(m_activity).receiveResult(shown.intent, 10001, null);
        // The second onAuthentificationComplete call, after the one from login, reports false with
        // two empty strings.
        assertEquals(List.of(false, "", ""), calls("GoogleClientBase.onAuthentificationComplete").get(1));
        assertFalse(m_client.isConnectedToSystem());

        // With the client disconnected, authenticatePlayer fails with the unavailable message and
        // both availability checks read false.
        achievements.authenticatePlayer();
        assertEquals(List.of(false, "GoogleAchievement : Google Client API is currently unavailable"),
                calls("AchievementBase.onAuthentificationComplete").get(0));
        assertFalse(achievements.isAPIAvailable());
        assertFalse(achievements.isConnectedToSystem());
    }

    @Test
    public void failedLoadReportsNoData() {
        m_games.player = null; // signed out since the client logged in
        // With no player the load fails, and exactly one call reports false with an empty string.
        new Achievement().loadAchievements();
        assertEquals(List.of(List.of(false, "")), calls("AchievementBase.onAchievementLoaded"));
    }
}
