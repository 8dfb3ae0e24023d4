/*
 * Drives ChartboostManager against the shared Chartboost SDK object in a started GameActivity and
 * checks the engine callbacks it sends back. The constructor posts a task to the UI thread that
 * sets up the SDK, so tests call idle() before startSession. Until that task runs, an interstitial
 * request is reported closed at once. The main test follows a session through caching and showing
 * an interstitial, fetching ad data, reporting it shown, and onStop; the others cover the default
 * location and failed ad data.
 */
package com.lorbeza.freemium.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chartboost as the engine drives ChartboostManager and hears its natives, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ChartboostManagerTest {
    private GameActivity m_game;

    @Before
    public void startTheProgram() {
        Chartboost.reset();
        GameStarter.start();
        m_game = ActivityManager.getActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCachedInterstitialIsShownOnceAndAdDataComesBack() throws Exception {
        ChartboostManager manager = new ChartboostManager(m_game);
        // Runs the task the constructor posted, which the calls below need.
        idle();
        manager.startSession("appId", "signature");
        manager.onStart();
        manager.cacheInterstitial("level_end");
        idle();
        Chartboost sdk = Chartboost.sharedChartboost();
        assertTrue(sdk.sessionStarted);
        assertTrue(sdk.started);
        assertSame(m_game, sdk.activity);
        assertEquals("appId", sdk.appId);
        // The cache is read back through the manager by location name.
        assertTrue(manager.hasCachedInterstitial("level_end"));

        manager.showInterstitial("level_end");
        idle();
        // Showing uses up the cached interstitial for that location.
        assertFalse(manager.hasCachedInterstitial("level_end"));
        manager.showInterstitial("level_end"); // nothing cached: closed at once
        List<EngineStandIn.Call> closed = EngineStandIn.calls("ChartboostManager.onInterstitialClosed");
        // Both the shown interstitial and the one with nothing cached end in onInterstitialClosed
        // with false.
        assertEquals(2, closed.size());
        assertEquals(false, closed.get(0).arg(0));
        assertEquals(false, closed.get(1).arg(0));

        manager.getAdData("shop");
        idle();
        EngineStandIn.Call data = EngineStandIn.calls("ChartboostManager.onGetAdData").get(0);
        assertEquals(true, data.arg(0));
        // The ad data arrives as a JSON string with the requested location and an ads array; its
        // ad_id is what showedAdData takes.
        JSONObject batch = new JSONObject((String) data.arg(1));
        assertEquals("shop", batch.getString("location"));
        String adId = batch.getJSONArray("ads").getJSONObject(0).getString("ad_id");
        manager.showedAdData(adId);
        idle();
        EngineStandIn.Call showed = EngineStandIn.calls("ChartboostManager.onShowedAdData").get(0);
        assertEquals(true, showed.arg(0));
        // The shown callback returns the ad as JSON with the same ad_id.
        assertEquals(adId, new JSONObject((String) showed.arg(1)).getString("ad_id"));

        manager.onStop();
        idle();
        // onStop, after idle, clears the SDK's started flag that onStart set.
        assertFalse(sdk.started);
    }

    @Test
    public void noLocationMeansTheDefaultOneAndFailedAdDataIsReportedAsABrace() {
        ChartboostManager manager = new ChartboostManager(m_game);
        idle();
        manager.startSession("appId", "signature");
        manager.cacheInterstitial(null);
        idle();
        // A null location caches under the SDK's default location, and an empty name looks up that
        // same default.
        assertTrue(manager.hasCachedInterstitial(""));
        assertTrue(Chartboost.sharedChartboost().hasCachedInterstitial(Chartboost.DEFAULT_LOCATION));

        manager.getAdData("");
        idle();
        EngineStandIn.Call data = EngineStandIn.calls("ChartboostManager.onGetAdData").get(0);
        assertEquals(false, data.arg(0));
        // Failed ad data comes back as false with the lone string "}" rather than a JSON object.
        assertEquals("}", data.arg(1));
    }

    @Test
    public void anInterstitialAskedForBeforeTheSdkIsSetIsReportedClosed() {
        ChartboostManager manager = new ChartboostManager(m_game);
        manager.showInterstitial("level_end"); // the constructor's UI task has not run yet
        // Exactly one closed callback arrives, sent at once without idle.
        assertEquals(1, EngineStandIn.calls("ChartboostManager.onInterstitialClosed").size());
    }
}
