/*
 * Drives SessionMManager against the SessionM SDK object in a started GameActivity, with idle()
 * running the work it posts to the main looper. After init the manager keeps the SDK resumed with
 * the activity and autopresent off. It logs actions, presents the portal or the achievement
 * dialog, and reports portal closes. userUpdated plays the service's side through the session
 * listener, and the manager reports an unclaimed count or value to the engine only when it
 * changes. The second test shows that an empty key leaves the SDK untouched and that session
 * failure code 2 makes the manager unavailable until reset.
 */
package com.lorbeza.freemium.sessionm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.sessionm.api.SessionM;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SessionM as the engine drives SessionMManager and hears its natives, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class SessionMManagerTest {
    private GameActivity m_game;
    private SessionMManager m_manager;

    @Before
    public void startTheProgram() {
        SessionM.reset();
        GameStarter.start();
        m_game = ActivityManager.getActivity();
        m_manager = new SessionMManager(m_game);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The service's part: the user's unclaimed achievements change and the SDK says so. */
    private static void userUpdated(int count, int value) {
        SessionM sdk = SessionM.getInstance();
        sdk.getUser().unclaimedAchievementCount = count;
        sdk.getUser().unclaimedAchievementValue = value;
        // Calls the listener the manager registered on the SDK, as the SDK does when the user
        // changes.
        sdk.getSessionListener().onUserUpdated(sdk, sdk.getUser());
    }

    private static int calls(String name) {
        return EngineStandIn.calls("SessionMManager." + name).size();
    }

    @Test
    public void aSessionLogsActionsOpensAndClosesThePortalAndReportsAchievements() {
        m_manager.init("appKey");
        idle();
        SessionM sdk = SessionM.getInstance();
        assertEquals("appKey", sdk.appKey);
        assertSame(m_game, sdk.activity);
        assertTrue(sdk.resumed);
        assertFalse(sdk.autopresent);
        // Connected and available both hold once init's posted work has run.
        assertTrue(m_manager.isConnected());
        assertTrue(m_manager.isAvailable());

        m_manager.logAction("level_won", true);
        idle();
        assertEquals(Arrays.asList("level_won"), sdk.actions);
        // Logging with true also presents the achievement dialog.
        assertEquals(SessionM.ActivityType.ACHIEVEMENT, sdk.presented);
        m_manager.closeDialog();
        m_manager.openPortal();
        idle();
        assertEquals(SessionM.ActivityType.PORTAL, sdk.presented);
        m_manager.closeDialog();
        idle();
        assertNull(sdk.presented);
        // Each closeDialog after a presentation counts one portal close, two in all, and the
        // second leaves nothing presented.
        assertEquals(2, calls("onPortalClosed"));
        m_manager.showAchievementDialog();
        idle();
        assertEquals(SessionM.ActivityType.ACHIEVEMENT, sdk.presented);

        userUpdated(3, 150);
        // The repeated update with equal values sends no second callback, so each callback fires
        // once, with 3 and with 150.
        userUpdated(3, 150);
        assertEquals(3, EngineStandIn.calls("SessionMManager.onUnclaimedAchievementCountUpdated").get(0).arg(0));
        assertEquals(150, EngineStandIn.calls("SessionMManager.onUnclaimedAchievementValueUpdated").get(0).arg(0));
        assertEquals(1, calls("onUnclaimedAchievementCountUpdated"));
        assertEquals(1, calls("onUnclaimedAchievementValueUpdated"));
        assertEquals(3, m_manager.getUnclaimedAchievementCount());
        assertEquals(150, m_manager.getUnclaimedAchievementValue());

        // Pause and resume also go through the main looper, hence the idle() before each check.
        m_manager.onPause();
        idle();
        assertFalse(sdk.resumed);
        m_manager.onResume();
        idle();
        assertTrue(sdk.resumed);
    }

    @Test
    public void nothingReachesTheSdkBeforeInitAndErrorTwoMakesItUnavailableUntilReset() {
        // An empty key does not init the SDK, and calls made before a real init do not reach it.
        m_manager.init("");
        m_manager.logAction("ignored", false);
        m_manager.openPortal();
        idle();
        SessionM sdk = SessionM.getInstance();
        assertNull(sdk.appKey);
        assertTrue(sdk.actions.isEmpty());
        assertFalse(m_manager.isConnected());

        // Set before init so the manager starts from count 2; an update to the same 2 is then no
        // change and sends nothing.
        SessionM.getInstance().getUser().unclaimedAchievementCount = 2; // the starting count is no change
        m_manager.init("appKey");
        idle();
        userUpdated(2, 0);
        assertEquals(0, calls("onUnclaimedAchievementCountUpdated"));
        assertEquals(2, m_manager.getUnclaimedAchievementCount());

        // Failure code 1 keeps the connection, while code 2 drops both the connection and
        // availability.
        sdk.getSessionListener().onSessionFailed(sdk, 1);
        assertTrue(m_manager.isConnected());
        sdk.getSessionListener().onSessionFailed(sdk, 2);
        assertFalse(m_manager.isAvailable());
        assertFalse(m_manager.isConnected());
        // reset restores availability but leaves the manager disconnected.
        m_manager.reset();
        assertTrue(m_manager.isAvailable());
        assertFalse(m_manager.isConnected());
    }
}
