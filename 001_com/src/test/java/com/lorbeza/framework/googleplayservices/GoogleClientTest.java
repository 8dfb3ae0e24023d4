/*
 * Signs in to Play Games through GoogleClient after the game's start has initialized the SDK,
 * setting the player on the zzaq.zza object to choose between signed-in and signed-out. Every
 * result reaches the engine as onAuthentificationComplete with success, player id and server auth
 * code, read back after idling the main looper. Also checks the text built from a status code.
 */
package com.lorbeza.framework.googleplayservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.games_v2.zzaq;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play Games sign-in as the engine drives it, from the program's start (which initialized the SDK). */
@RunWith(RobolectricTestRunner.class)
public class GoogleClientTest {
    private zzaq m_games;

    @Before
    public void startTheProgram() {
        // The player is cleared, so a test is signed out unless it sets one.
        m_games = zzaq.zza(GameStarter.start().get());
        m_games.player = null;
    }

    /** Each result that reached the engine: success, player id, server auth code. */
    static List<List<Object>> results() {
        // Idling first lets the results posted to the main looper reach the engine.
        shadowOf(Looper.getMainLooper()).idle();
        List<List<Object>> results = new ArrayList<>();
        for (EngineStandIn.Call call : EngineStandIn.calls("GoogleClientBase.onAuthentificationComplete")) {
            results.add(Arrays.asList(call.args));
        }
        return results;
    }

    @Test
    public void signedInPlayerLogsInWithServerAccessAndDisconnects() {
        m_games.player = "player-7";
        GoogleClient client = new GoogleClient("client-id.apps");
        assertEquals(2, client.getVersion());
        assertTrue(client.getClient() == client);

        client.login();
        List<Object> result = results().get(0);
        // A successful login passes the player id and a non-empty server auth code.
        assertEquals(List.of(true, "player-7"), result.subList(0, 2));
        assertFalse(((String) result.get(2)).isEmpty());
        assertTrue(client.isConnectedToSystem());

        client.logOut(); // not supported: nothing reaches the engine
        client.disconnect();
        // Disconnecting reports a failed result with empty strings and leaves the client not
        // connected.
        assertEquals(List.of(false, "", ""), results().get(1));
        assertFalse(client.isConnectedToSystem());
    }

    @Test
    public void signedOutEveryLoginFails() {
        GoogleClient client = new GoogleClient("client-id.apps");
        client.login();
        client.login();
        // Each failed login reports its own result, so two logins give two results.
        assertEquals(List.of(List.of(false, "", ""), List.of(false, "", "")), results());
        assertFalse(client.isConnectedToSystem());
    }

    @Test
    public void statusMessageNamesTheCodeAndDescribesTheKnownOnes() {
        // Code 7 is given its name in brackets and a description; code 9 has none, so it is
        // reported by number.
        assertEquals("[NETWORK_ERROR] A network error occurred. Retrying should resolve the problem.",
                GoogleClient.getStatusMessage(new Status(7)));
        assertEquals("unknown status code: 9", GoogleClient.getStatusMessage(new Status(9)));
    }
}
