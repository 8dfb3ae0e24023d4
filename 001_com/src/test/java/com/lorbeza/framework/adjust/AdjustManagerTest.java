/*
 * Tests drive AdjustManager against the Adjust SDK after GameStarter has started the game
 * activity, and read what each call sent from the SDK's static fields: config, global callback
 * parameters, events, sharing and consent flags. Each test clears that static state first, so
 * recorded values cannot leak between tests. The advertising id arrives asynchronously: the
 * manager reports "pending" until the work posted to the main looper runs, which idle() forces.
 */
package com.lorbeza.framework.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Adjust as the engine drives AdjustManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AdjustManagerTest {
    /**
     * Kept so a test can pause and resume the game activity and check that the lifecycle reaches
     * the SDK without any manager call.
     */
    private ActivityController<GameActivity> m_game;

    @Before
    public void startTheProgram() {
        // The SDK's state is static; clearing it first makes event indexes 0 to 2 below refer only
        // to this test's calls.
        Adjust.reset();
        m_game = GameStarter.start();
    }

    private static void idle() {
        // Runs every task already posted to the main looper, such as the manager's id lookup,
        // without waiting on real time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initIdEventsAndConsentReachTheSdk() {
        AdjustManager manager = new AdjustManager();
        // A false first argument selects the sandbox environment and verbose logging; the last two
        // values become the global callback parameters "accountId" and "judi".
        manager.initAdjust(false, "appToken", "account42", "judi7");

        assertEquals("appToken", Adjust.config.appToken);
        assertEquals(AdjustConfig.ENVIRONMENT_SANDBOX, Adjust.config.environment);
        assertEquals(LogLevel.VERBOSE, Adjust.config.logLevel);
        assertEquals("account42", Adjust.globalCallbackParameters.get("accountId"));
        assertEquals("judi7", Adjust.globalCallbackParameters.get("judi"));
        assertTrue(Adjust.resumed);
        // initAdjust returns before the id is fetched, so "pending" is the only value seen until
        // idle() runs the lookup.
        assertEquals("pending", manager.getId());
        idle();
        assertEquals(Adjust.getAdid(ActivityManager.getActivity()), manager.getId());
        assertNotNull(manager.getId());

        manager.sendEvent("open");
        manager.sendEvent("buy", 1.99, "EUR");
        // The transaction form also carries product id and purchase token, while the plain "open"
        // event carries no revenue at all, so its revenue stays null.
        manager.sendTransaction("iap", "gems", "GPA.1", 4.99, "USD");
        AdjustEvent open = Adjust.events.get(0), buy = Adjust.events.get(1), iap = Adjust.events.get(2);
        assertEquals("open", open.eventToken);
        assertNull(open.revenue);
        assertEquals("buy", buy.eventToken);
        assertEquals(1.99, buy.revenue, 0);
        assertEquals("EUR", buy.currency);
        assertEquals("iap", iap.eventToken);
        assertEquals(4.99, iap.revenue, 0);
        assertEquals("gems", iap.productId);
        assertEquals("GPA.1", iap.purchaseToken);

        manager.trackThirdPartySharing(false);
        manager.trackMeasurementConsent(true);
        manager.gdprForgetMe();
        assertFalse(Adjust.thirdPartySharings.get(0).isEnabled);
        assertTrue(Adjust.measurementConsent);
        assertTrue(Adjust.forgotten);
    }

    @Test
    public void liveBuildsUseProductionAndActivityPausesReachTheSdk() {
        AdjustManager manager = new AdjustManager();
        // A true first argument selects the production environment and INFO logging instead.
        manager.initAdjust(true, "appToken", "a", "j");
        assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, Adjust.config.environment);
        assertEquals(LogLevel.INFO, Adjust.config.logLevel);

        // Only the activity is paused and resumed here, yet Adjust.resumed follows it, so the
        // manager forwards the lifecycle itself.
        m_game.pause();
        assertFalse(Adjust.resumed);
        m_game.resume();
        assertTrue(Adjust.resumed);
    }

    @Test
    public void aMissingIdIsFetchedAgainAndAKnownOneIsKept() {
        AdjustManager manager = new AdjustManager();
        manager.refreshStoreMetaData(); // the SDK is not started: it answers no id
        idle();
        // With no id from the SDK the manager stores null, not the "pending" placeholder seen
        // after initAdjust.
        assertNull(manager.getId());

        manager.initAdjust(false, "appToken", "a", "j");
        idle();
        String id = manager.getId();
        assertNotNull(id);
        Adjust.gdprForgetMe(ActivityManager.getActivity()); // the SDK would now answer null
        // A refresh with an id already known keeps it even though the SDK would now answer null;
        // only a missing id is fetched again.
        manager.refreshStoreMetaData();
        idle();
        assertEquals(id, manager.getId());
    }
}
