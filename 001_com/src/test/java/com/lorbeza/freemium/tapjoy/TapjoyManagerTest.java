/*
 * Drives TapjoyManager the way the engine does once GameStarter has started the game. The tests
 * check two things: the state the manager leaves on the TapjoyConnect instance, and the native
 * callbacks that EngineStandIn records. Each test calls init first, then reads the connected
 * instance back through TapjoyConnect.getTapjoyConnectInstance(). Callback counts add up over the
 * whole test. Banner changes are checked only after the main looper has been idled.
 */
package com.lorbeza.freemium.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.tapjoy.TapjoyConnect;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older Tapjoy API as the engine drives TapjoyManager and hears its natives, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class TapjoyManagerTest {
    private GameActivity m_game;
    private TapjoyManager m_manager;

    @Before
    public void startTheProgram() {
        // The game has to be started before ActivityManager can hand out the activity that the
        // manager is built on.
        GameStarter.start();
        m_game = ActivityManager.getActivity();
        m_manager = new TapjoyManager(m_game);
    }

    private static void idle() {
        // Runs whatever has been posted to the main looper, so that a banner shown or hidden has
        // actually joined or left its parent before the asserts look at it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int calls(String name) {
        // Counts every call recorded so far under the TapjoyManager. prefix, so the asserts
        // compare running totals within one test.
        return EngineStandIn.calls("TapjoyManager." + name).size();
    }

    @Test
    public void connectOffersAdsAndTheBanner() {
        m_manager.init("appId", "secret");
        TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
        assertSame(m_game, tapjoy.context);
        assertEquals("appId", tapjoy.appId);
        assertEquals("secret", tapjoy.secretKey);
        m_manager.setUserId("player1");
        m_manager.actionComplete("tutorial_done");
        m_manager.setVideoCacheCount(3);
        assertEquals("player1", tapjoy.userId);
        assertEquals(Arrays.asList("tutorial_done"), tapjoy.completedActions);
        assertEquals(3, tapjoy.videoCacheCount);

        m_manager.showOffers();
        assertEquals(1, calls("onOffersClosed"));
        m_manager.cacheFeaturedapp();
        m_manager.showFeaturedApp();
        assertEquals(1, calls("onFeaturedAppWillShow"));
        assertEquals(1, calls("onFeaturedAppClosed"));
        m_manager.getFullscreenAd("gold"); // a currency ad is shown as soon as it arrives
        // The fullscreen ad closes through the featured-app callback: that count goes from 1 to 2
        // while onOffersClosed stays at 1.
        assertEquals(2, calls("onFeaturedAppClosed"));
        assertEquals(1, calls("onOffersClosed"));

        m_manager.showBanner(10, 20, 320, 50);
        idle();
        View banner = tapjoy.displayAd;
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The four numbers become the left and top margins and the width and height of the
        // banner's RelativeLayout parameters.
        assertEquals(Arrays.asList(10, 20, 320, 50),
                Arrays.asList(place.leftMargin, place.topMargin, place.width, place.height));
        assertNotNull(banner.getParent());
        // Pausing pauses the connection and stops the banner's auto refresh; resuming undoes both.
        m_manager.onPause();
        assertTrue(tapjoy.paused);
        assertFalse(tapjoy.displayAdAutoRefresh);
        m_manager.onResume();
        assertFalse(tapjoy.paused);
        assertTrue(tapjoy.displayAdAutoRefresh);
        m_manager.hideBanner();
        idle();
        assertNull(banner.getParent());
    }

    @Test
    public void aFeaturedAppShowsOnlyWhenCachedAndFailedRequestsReportAnError() {
        m_manager.init("appId", "secret");
        m_manager.showFeaturedApp();
        // Nothing has been cached yet, so this first show reports an error instead of showing.
        assertEquals(1, calls("onFeaturedAppError"));
        m_manager.cacheFeaturedapp();
        m_manager.showFeaturedApp();
        m_manager.showFeaturedApp(); // each cached ad shows once
        assertEquals(1, calls("onFeaturedAppWillShow"));
        // One error comes from the show before caching and one from the second show, whose cached
        // ad had already been used.
        assertEquals(2, calls("onFeaturedAppError"));
        m_manager.getFullscreenAd("");
        // A fullscreen request for an empty currency fails, which gives the third error.
        assertEquals(3, calls("onFeaturedAppError"));
    }
}
