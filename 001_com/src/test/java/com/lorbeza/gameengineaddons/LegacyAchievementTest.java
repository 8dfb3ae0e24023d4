/*
 * Checks GoogleAchievement and GPAchievement against the game's zzaq state and a local HttpServer
 * that receives resets. Before each test, the game is started and zzaq is left with no player and
 * two seeded achievements. The achievements.reset.url property is pointed at /reset on a free
 * port. Signing in goes through answerSignIn, which answers the screen started with request code
 * 9009 and sets a player only on success. Results arrive as engine callbacks recorded by
 * EngineStandIn, and calls polls for them because a reset completes on a background task.
 */
package com.lorbeza.gameengineaddons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.internal.games_v2.zzaq;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.framework.achievement.AchievementTest;
import com.lorbeza.gameengineaddons.achievement.google.GoogleAchievement;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The achievements of the older engine through the legacy Games API, from the program's start: both
 * GoogleAchievement and GPAchievement. Resets go to a management server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyAchievementTest {
    private GameActivity m_activity;
    private zzaq m_games;
    private HttpServer m_server;
    private final List<String> m_resets = new ArrayList<>();

    @Before
    public void startTheProgramAndTheManagementServer() throws Exception {
        m_activity = GameStarter.start().get();
        m_games = zzaq.zza(m_activity);
        // With no player set, every test starts signed out until answerSignIn(true) sets one.
        m_games.player = null;
        m_games.achievements.clear();
        // The load JSON checked later shows what these seed: dragon_slayer as a plain one-step
        // achievement, and egg_collector as hidden and incremental out of 10 steps.
        m_games.achievements.add(AchievementTest.achievement("dragon_slayer", 0, 1, 0, 0));
        m_games.achievements.add(AchievementTest.achievement("egg_collector", 1, 2, 3, 10));

        // Port 0 lets the system pick a free port, which is read back when building the property
        // URL.
        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        m_server.createContext("/reset", exchange -> {
            // The handler runs on the server's own thread, so appends are guarded by the list's
            // lock.
            synchronized (m_resets) {
                // Records the method and query string, so the tests can match strings like "POST
                // access_token=...".
                m_resets.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
            }
            // Every reset under /reset gets a 200 with the same reset-all reply body.
            byte[] body = "{\"kind\":\"games#achievementResetAllResponse\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        m_server.start();
        System.setProperty("achievements.reset.url", "http://127.0.0.1:" + m_server.getAddress().getPort() + "/reset");
    }

    @After
    public void stopTheServer() {
        // Clearing the property keeps a later test from inheriting this server's URL, and stop(0)
        // closes the server without waiting.
        System.clearProperty("achievements.reset.url");
        m_server.stop(0);
    }

    /** The calls of one engine callback, once the main thread (and a reset's background task, up to 10 s) has run. */
    private List<List<Object>> calls(String name, int atLeast) throws InterruptedException {
        // Polls every 10 ms for up to 10 s. Each round idles the main looper and rebuilds the list
        // from scratch, which is why found is cleared. On timeout it returns whatever it has, so a
        // missing callback fails the caller's assert instead of hanging. For example, calls(name,
        // 2) keeps waiting until a second sign-in result is recorded.
        List<List<Object>> found = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            found.clear();
            for (EngineStandIn.Call call : EngineStandIn.calls(name)) {
                // Each call's arguments become a List, so they can be compared directly with
                // List.of(...).
                found.add(Arrays.asList(call.args));
            }
            if (found.size() >= atLeast || System.currentTimeMillis() > end) {
                return found;
            }
        }
    }

    /** The sign-in screen that the connection asked for; the player signs in there (or not). */
    private void answerSignIn(boolean signIn) {
        // Idling first lets the connection start its sign-in screen before the screen is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult screen = shadowOf(m_activity).getNextStartedActivityForResult();
        assertEquals(9009, screen.requestCode);
        if (signIn) {
            // The player is set before the result is delivered, so the connection finds a
            // signed-in player when it handles RESULT_OK.
            m_games.player = "player-7";
        }
        // RESULT_CANCELED leaves the player unset. The second idle runs the callbacks that the
        // result triggers.
        shadowOf(m_activity).receiveResult(screen.intent, signIn ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void googleAchievementSignsInLoadsUpdatesAndShows() throws Exception {
        GoogleAchievement achievements = new GoogleAchievement(m_activity);
        assertTrue(achievements.isAPIAvailable());
        achievements.updateAchievement("dragon_slayer", 0, 1, 1); // not signed in yet: dropped
        achievements.authenticatePlayer();
        answerSignIn(true);
        // A successful sign-in reports true with an empty message.
        assertEquals(List.of(List.of(true, "")), calls("LudAchievement.onAuthentificationComplete", 1));
        assertTrue(achievements.isConnectedToSystem());

        achievements.updateAchievement("dragon_slayer", 0, 1, 1);
        achievements.updateAchievement("egg_collector", 3, 5, 10);
        achievements.loadAchievements();
        // The achievements JSON is the second argument of onAchievementLoaded.
        // updateAchievement("egg_collector", 3, 5, 10) leaves 5 of 10 steps, so egg_collector
        // stays locked. dragon_slayer, at 1 of 1, shows as unlocked.
        JSONArray json = new JSONArray((String) calls("LudAchievement.onAchievementLoaded", 1).get(0).get(1));
        assertEquals("[{\"id\":\"dragon_slayer\",\"title\":\"Name of dragon_slayer\",\"description\":\"About dragon_slayer\","
                + "\"isIncremental\":false,\"currentSteps\":1,\"totalSteps\":1,\"isHidden\":false,\"isUnlocked\":true},"
                + "{\"id\":\"egg_collector\",\"title\":\"Name of egg_collector\",\"description\":\"About egg_collector\","
                + "\"isIncremental\":true,\"currentSteps\":5,\"totalSteps\":10,\"isHidden\":true,\"isUnlocked\":false}]",
                json.toString());

        achievements.showAchievements();
        ShadowActivity.IntentForResult shown = shadowOf(m_activity).getNextStartedActivityForResult();
        assertEquals(9010, shown.requestCode);
        shadowOf(m_activity).receiveResult(shown.intent, 10001, null); // signed out from the screen
        // Result code 10001 from the achievements screen is reported as a failed sign-in with this
        // message, and the connection is dropped.
        assertEquals(List.of(false, "GoogleAchievement User most likely signed out from the leaderboard or achievement view"),
                calls("LudAchievement.onAuthentificationComplete", 2).get(1));
        assertFalse(achievements.isConnectedToSystem());
    }

    @Test
    public void googleAchievementSignInCanceledIsRejected() throws Exception {
        new GoogleAchievement(m_activity).authenticatePlayer();
        answerSignIn(false);
        assertEquals(List.of(List.of(false, "GoogleAchievement Google Play Service sign in failed.")),
                calls("LudAchievement.onAuthentificationComplete", 1));
    }

    @Test
    public void googleAchievementResetPostsTheSignedInPlayersToken() throws Exception {
        GoogleAchievement achievements = new GoogleAchievement(m_activity);
        achievements.resetAchievements("first"); // not connected: no token
        // m_resets ends with one entry, so this unconnected reset never reached the server.
        assertEquals(List.of(List.of("first", false)), calls("LudAchievement.onAchievementUpdated", 1));

        achievements.authenticatePlayer();
        answerSignIn(true);
        achievements.resetAchievements("second");
        assertEquals(List.of("second", true), calls("LudAchievement.onAchievementUpdated", 2).get(1));
        assertEquals(1, m_resets.size());
        // The token sent is 36 characters of lower-case hex digits and dashes.
        assertTrue(m_resets.get(0).matches("POST access_token=[0-9a-f-]{36}"));
    }

    @Test
    public void googleAchievementResetThatTheServerRefusesIsReportedFailed() throws Exception {
        GoogleAchievement achievements = new GoogleAchievement(m_activity);
        achievements.authenticatePlayer();
        answerSignIn(true);
        // No context is registered at /gone, so the server answers 404, which is reported as a
        // failed reset.
        System.setProperty("achievements.reset.url", "http://127.0.0.1:" + m_server.getAddress().getPort() + "/gone");
        achievements.resetAchievements("third"); // no such path: 404
        assertEquals(List.of(List.of("third", false)), calls("LudAchievement.onAchievementUpdated", 1));
    }

    @Test
    public void gpAchievementSignsInLoadsUpdatesShowsAndResets() throws Exception {
        GPAchievement achievements = new GPAchievement(m_activity);
        achievements.authenticatePlayer();
        answerSignIn(true);
        assertEquals(List.of(List.of(true, "")), calls("GPAchievement.onAuthentificationComplete", 1));

        achievements.unlockAchievement(1, "dragon_slayer");
        achievements.unlockAchievement(2, "no_such");
        achievements.incrementAchievement(3, "egg_collector", 4);
        achievements.incrementAchievement(4, "egg_collector", 9); // reaches the total: unlocked
        achievements.incrementAchievement(5, "dragon_slayer", 1); // not incremental
        List<List<Object>> updated = calls("GPAchievement.onAchievementUpdated", 5);
        // Each update reports its request id and whether it worked. The unknown id (request 2)
        // fails, and so does incrementing the non-incremental dragon_slayer (request 5).
        assertEquals(List.of(1, true, 2, false, 3, true, 4, true, 5, false), List.of(updated.get(0).get(0),
                updated.get(0).get(1), updated.get(1).get(0), updated.get(1).get(1), updated.get(2).get(0),
                updated.get(2).get(1), updated.get(3).get(0), updated.get(3).get(1), updated.get(4).get(0),
                updated.get(4).get(1)));
        // The seeded 3 steps plus 4 plus 9 would make 16, but egg_collector's stored steps stop at
        // its total of 10.
        assertEquals(10, (int) m_games.achievements.get(1).getAsInteger("current_steps"));

        // The request id 6 comes back as the first argument of the load callback.
        achievements.loadAchievements(6);
        List<Object> loaded = calls("GPAchievement.onAchievementLoaded", 1).get(0);
        assertEquals(List.of(6, true), loaded.subList(0, 2));
        JSONArray json = new JSONArray((String) loaded.get(2));
        assertTrue(json.getJSONObject(0).getBoolean("isUnlocked"));
        assertEquals(List.of(10, 10, true), List.of(json.getJSONObject(1).getInt("currentSteps"),
                json.getJSONObject(1).getInt("totalSteps"), json.getJSONObject(1).getBoolean("isUnlocked")));

        achievements.showAchievements();
        shadowOf(Looper.getMainLooper()).idle();
        // GPAchievement starts the achievements screen with request code 0, not the 9010 that
        // GoogleAchievement uses.
        assertEquals(0, shadowOf(m_activity).getNextStartedActivityForResult().requestCode);

        achievements.resetAchievements(7);
        // The reset is the sixth update callback and carries request id 7, success, and an empty
        // message.
        assertEquals(List.of(7, true, ""), calls("GPAchievement.onAchievementUpdated", 6).get(5));
        assertTrue(m_resets.get(0).matches("POST access_token=[0-9a-f-]{36}"));
    }

    @Test
    public void gpAchievementLoadBeforeSignInIsReportedFailed() throws Exception {
        new GPAchievement(m_activity).loadAchievements(1);
        // Loading before sign-in fails and still hands back an empty JSON array.
        assertEquals(List.of(1, false, "[]"), calls("GPAchievement.onAchievementLoaded", 1).get(0));
    }
}
