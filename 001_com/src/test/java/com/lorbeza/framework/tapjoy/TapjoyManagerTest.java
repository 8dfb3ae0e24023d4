/*
 * Drives TapjoyManager inside a started GameActivity under Robolectric and checks what reaches the
 * Tapjoy SDK object and which engine callbacks EngineStandIn records. Each test resets Tapjoy
 * before GameStarter starts the program, builds its own manager and calls idle() to run the
 * main-looper tasks that carry connection and placement results. The placement test shows that
 * placement calls made before init wait for the connection. The purchase test shows that tracking
 * needs a finished connection and that the SDK follows the activity's start and stop. The privacy
 * test shows that the setters reach the SDK's policy, user id and log level.
 */
package com.lorbeza.framework.tapjoy;

import static org.junit.Assert.assertArrayEquals;
import static com.lorbeza.engine.EngineCalls.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.framework.store.util.IPurchaseListener;
import com.tapjoy.TJLogLevel;
import com.tapjoy.TJStatus;
import com.tapjoy.Tapjoy;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Tapjoy as the engine drives TapjoyManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class TapjoyManagerTest {
    /**
     * Kept so the purchase test can pause, stop, restart and start the activity itself.
     */
    private ActivityController<GameActivity> m_game;

    @Before
    public void startTheProgram() {
        // Tapjoy is reset before the program starts, so each test's assertions see only what its
        // own start and calls put there.
        Tapjoy.reset();
        m_game = GameStarter.start();
    }

    private static void idle() {
        // Runs every task queued on the main looper; connection and placement results posted there
        // reach the engine at this point.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void placementsWaitForTheConnectionThenCacheShowAndMustBeCachedAgain() {
        // The key is read through the engine's network config. Only the argument "tapjoy api key"
        // answers "tjKey", which the next assertions find as the SDK key.
        EngineStandIn.answer("HconfHelper.readNetwork", args -> "tapjoy api key".equals(args[0]) ? "tjKey" : null);
        TapjoyManager manager = new TapjoyManager();

        manager.cachePlacement("offerwall");
        manager.showPlacement("offerwall");
        manager.init(false);
        idle();
        assertEquals("tjKey", Tapjoy.sdkKey);
        // init(false) gives the flag the value "true", so the argument comes out negated. The
        // purchase test shows the other case, where init(true) gives "false".
        assertEquals(Map.of("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "true"), Tapjoy.connectFlags);
        // A single onConnection(true) after idle means the connection finished once, even with
        // placement calls made before init.
        assertEquals(List.of(List.of(true)), calls("TapjoyManager.onConnection"));
        manager.cachePlacement("offerwall");
        idle();
        manager.showPlacement("offerwall");
        idle();
        manager.showPlacement("offerwall");
        manager.cachePlacement("");
        idle();

        // After the connection the engine hears three cache results in order, offerwall false,
        // offerwall true and the empty name false, plus two errors. A placement that was shown
        // must be cached again before it can be shown again.
        assertEquals(List.of(List.of("offerwall", false), List.of("offerwall", true), List.of("", false)),
                calls("TapjoyManager.onPlacementCached"));
        assertEquals(1, calls("TapjoyManager.onPlacementWillShow").size());
        assertEquals(List.of(List.of(true)), calls("TapjoyManager.onPlacementClosed"));
        assertEquals(2, calls("TapjoyManager.onPlacementError").size());
    }

    @Test
    public void purchasesAreTrackedOnlyOnceConnectedAndTheActivityIsFollowed() {
        TapjoyManager manager = new TapjoyManager();
        IPurchaseListener.PurchaseArgs purchase = new IPurchaseListener.PurchaseArgs();
        purchase.currencyCode = "EUR";
        purchase.price = 1.99;

        manager.init(true);
        // This purchase is made before idle() lets the connection finish, so it is not tracked.
        // Only the one after idle reaches the SDK, as currency then price.
        manager.onPurchaseSuccess(purchase);
        idle();
        manager.onPurchaseSuccess(purchase);

        assertEquals(Map.of("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "false"), Tapjoy.connectFlags);
        assertEquals(1, Tapjoy.purchases.size());
        assertArrayEquals(new Object[] {"EUR", 1.99}, Tapjoy.purchases.get(0));
        // The manager is not called here. Pausing and stopping the activity alone clears
        // activityStarted, and restarting sets it again.
        m_game.pause().stop();
        assertFalse(Tapjoy.activityStarted);
        m_game.restart().start();
        assertTrue(Tapjoy.activityStarted);
    }

    @Test
    public void privacyUserIdAndLogLevelReachTheSdk() {
        TapjoyManager manager = new TapjoyManager();

        manager.belowConsentAge(true);
        manager.subjectToGDPR(false);
        manager.setUserConsent(true);
        manager.setUSPrivacy("1YNN");
        manager.setUserId("u5");
        manager.setDebug(true);
        assertEquals(TJLogLevel.DEBUG, Tapjoy.logLevel);
        // Debug true sets DEBUG and false sets WARNING, so the last call decides the level.
        manager.setDebug(false);

        assertEquals(TJLogLevel.WARNING, Tapjoy.logLevel);
        assertEquals("u5", Tapjoy.userId);
        // Booleans map to TJStatus TRUE or FALSE, and the US privacy string passes through
        // unchanged.
        assertEquals(TJStatus.TRUE, Tapjoy.getPrivacyPolicy().belowConsentAge);
        assertEquals(TJStatus.FALSE, Tapjoy.getPrivacyPolicy().subjectToGDPR);
        assertEquals(TJStatus.TRUE, Tapjoy.getPrivacyPolicy().userConsent);
        assertEquals("1YNN", Tapjoy.getPrivacyPolicy().usPrivacy);
    }
}
