/*
 * Drives ChartboostManagerImpl through the SDK's shared Chartboost object from a started game, and
 * reads the results from the native listener calls recorded by name. The session is started and
 * bound to the game activity. Interstitials are cached and shown per location, and ad data is
 * fetched, acknowledged by its id and refused for an empty location. onStop then stops the SDK.
 */
package com.lorbeza.dex.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.freemium.chartboost.ChartboostManager;
import com.lorbeza.freemium.chartboost.ChartboostManagerInteface;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 002_dex Chartboost manager through ChartboostManagerInteface, from the program's start, with
 * the game's ChartboostManager as its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartboostManagerImplTest {
    private GameActivity m_game;

    @Before
    public void startTheProgram() {
        // reset runs ahead of the game start, so the SDK state checked below is built by this test
        // alone.
        Chartboost.reset();
        GameStarter.start();
        m_game = ActivityManager.getActivity();
    }

    @Test
    public void interstitialsAndAdDataReachTheListener() throws Exception {
        // The game's ChartboostManager is the listener, so each result shows up as a recorded call
        // such as ChartboostManager.onGetAdData.
        ChartboostManagerInteface manager = new ChartboostManagerImpl(new ChartboostManager(m_game), m_game);
        manager.startSession("appId", "signature");
        manager.onStart();
        Chartboost sdk = Chartboost.sharedChartboost();
        // startSession and onStart together leave the session started and tied to the game
        // activity.
        assertTrue(sdk.sessionStarted);
        assertSame(m_game, sdk.activity);

        assertFalse(manager.showInterstitial("menu")); // nothing cached
        manager.cacheInterstitial("menu");
        assertTrue(manager.hasCachedInterstitial("menu"));
        // Only the location that was cached answers true; an empty location does not.
        assertFalse(manager.hasCachedInterstitial(""));
        assertTrue(manager.showInterstitial("menu"));
        // Showing the cached interstitial ends in onInterstitialClosed with false as its first
        // argument.
        assertEquals(false, EngineStandIn.calls("ChartboostManager.onInterstitialClosed").get(0).arg(0));

        manager.getAdData("shop");
        List<EngineStandIn.Call> data = EngineStandIn.calls("ChartboostManager.onGetAdData");
        assertEquals(true, data.get(0).arg(0));
        // The second argument of onGetAdData is JSON text; the id of the first entry in ads is
        // sent back through showedAdData.
        String adId = new JSONObject((String) data.get(0).arg(1)).getJSONArray("ads").getJSONObject(0).getString("ad_id");
        manager.showedAdData(adId);
        assertEquals(true, EngineStandIn.calls("ChartboostManager.onShowedAdData").get(0).arg(0));
        manager.getAdData("");
        // For an empty location the listener gets false and the text "}" as its two arguments.
        assertEquals(List.of(false, "}"), List.of(EngineStandIn.calls("ChartboostManager.onGetAdData").get(1).args));

        manager.onStop();
        assertFalse(sdk.started);
    }
}
