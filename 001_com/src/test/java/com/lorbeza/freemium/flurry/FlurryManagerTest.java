/*
 * Drives FlurryManager against the FlurryAgent and FlurryAds objects in a started GameActivity.
 * init starts a session on the activity with the key and turns logging on, and onStop and onStart
 * end and start sessions again. Ads show one at a time: while one is up, a further showAd is
 * ignored until removeAd dismisses it or the requested ad fails to arrive.
 */
package com.lorbeza.freemium.flurry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.flurry.android.FlurryAds;
import com.flurry.android.FlurryAgent;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Flurry as the engine drives FlurryManager and hears its ad-space natives, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class FlurryManagerTest {
    private GameActivity m_game;

    @Before
    public void startTheProgram() {
        FlurryAgent.reset();
        FlurryAds.reset();
        GameStarter.start();
        m_game = ActivityManager.getActivity();
    }

    /**
     * Counts how many times the engine got the named FlurryManager callback.
     */
    private static int calls(String name) {
        return EngineStandIn.calls("FlurryManager." + name).size();
    }

    @Test
    public void sessionsAndOneAdAtATime() {
        FlurryManager manager = new FlurryManager(m_game);
        manager.init("flurryKey");
        manager.setUserAccountID("account9");
        assertEquals("flurryKey", FlurryAgent.sessions.get(0).apiKey);
        assertSame(m_game, FlurryAgent.sessions.get(0).context);
        assertTrue(FlurryAgent.logEnabled);
        assertEquals(Log.VERBOSE, FlurryAgent.logLevel);
        // The account id goes to the ads side as the single user cookie accountId.
        assertEquals(Collections.singletonMap("accountId", "account9"), FlurryAds.userCookies);

        manager.showAd("banner", false, false);
        assertEquals(1, calls("onSpaceShouldDisplay"));
        manager.showAd("takeover", true, true); // the banner is still up: ignored
        assertEquals(1, calls("onSpaceShouldDisplay"));
        // Removing the banner sends onSpaceDidDismiss and frees the slot, so the same takeover
        // request now displays.
        manager.removeAd("banner");
        manager.showAd("takeover", true, true);
        assertEquals(2, calls("onSpaceShouldDisplay"));
        assertEquals(1, calls("onSpaceDidDismiss"));

        manager.onStart();
        manager.onStop();
        // onStop ends the session for the game activity.
        assertEquals(Collections.singletonList(m_game), FlurryAgent.endedSessions);
    }

    @Test
    public void anAdThatFailsToArriveLetsTheNextOneShow() {
        FlurryManager manager = new FlurryManager(m_game);
        manager.init("flurryKey");
        manager.showAd("", false, false); // no ad comes for it
        // After the main looper runs, the ad that never arrived no longer blocks the slot.
        shadowOf(Looper.getMainLooper()).idle();
        manager.showAd("takeover", true, true);
        assertEquals(1, calls("onSpaceShouldDisplay"));
    }

    @Test
    public void theSessionStartsAgainWhenTheGameComesBack() {
        FlurryManager manager = new FlurryManager(m_game);
        manager.init("flurryKey");
        manager.onStop();
        manager.onStart();
        // Stopping and starting again opens a second session with the same key, so the key from
        // init is kept.
        assertEquals(2, FlurryAgent.sessions.size());
        assertEquals("flurryKey", FlurryAgent.sessions.get(1).apiKey);
    }
}
