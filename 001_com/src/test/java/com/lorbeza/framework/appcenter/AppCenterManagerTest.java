/*
 * Tests drive AppCenterManager against the App Center services after GameStarter has started the
 * game: parsing of the secret string, Analytics and Crashes start-up, session tracking across
 * pause and resume, user id changes, the native crash dump folder and test crashes. App Center
 * does its work on a background thread, so await() polls a condition while running what that
 * thread posts to the main looper. ServiceManager and the shared IdentityManager user id are
 * cleared before each start so earlier tests cannot affect results.
 */
package com.lorbeza.framework.appcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import core.ServiceManager;
import crash.TestCrashException;
import identity.IdentityManager;

/** App Center as the engine drives AppCenterManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AppCenterManagerTest {
    private ActivityController<GameActivity> m_game;

    @Before
    public void startTheProgram() {
        // The user id is cleared too, since setting an id equal to the current one is treated as
        // no change.
        ServiceManager.reset();
        IdentityManager.getInstance().userId = null;
        m_game = GameStarter.start();
    }

    /** Waits for App Center's background thread, running what it posts to the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1000 rounds of 20 ms, about 20 seconds, idling the main looper each round;
        // the final assert fails the test if the condition never became true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void configuredAppCenterTracksSessionsAndUsersAndSetsUpTheCrashDumpFolder() throws Exception {
        // The "key=value" pairs separated by ';' give the app secret and the transmission target;
        // true also starts Analytics besides Crashes.
        AppCenterManager manager = new AppCenterManager("appsecret=secret1;target=token1", true);
        assertEquals("secret1", ServiceManager.getInstance().appSecret);
        assertEquals("token1", ServiceManager.getInstance().transmissionSecret);
        assertTrue(Analytics.getInstance().started);
        assertTrue(Crashes.getInstance().started);

        // Taken before the pause so the check after resuming can require exactly one new session.
        int sessions = Analytics.getInstance().sessions;
        m_game.pause();
        await(() -> !Analytics.getInstance().inForeground);
        m_game.resume();
        await(() -> Analytics.getInstance().sessions == sessions + 1);

        manager.setUserId("player1");
        manager.setUserId(new String(new char[300]).replace('\0', 'x')); // too long: kept as it was
        // Only the first id stuck: the 300-character one was refused.
        assertEquals("player1", IdentityManager.getInstance().userId);

        manager.setupNativeCrashHandler();
        await(() -> !EngineStandIn.calls("AppCenterManager.setupNativeCrashHandler").isEmpty());
        // The engine receives the dump folder path as the first argument, and it must exist inside
        // the app's files directory.
        File folder = new File((String) EngineStandIn.calls("AppCenterManager.setupNativeCrashHandler").get(0).arg(0));
        assertTrue(folder.isDirectory());
        assertTrue(folder.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));

        manager.generateTestCrash(); // the app is not debuggable: no crash
    }

    @Test
    public void crashesAloneLeaveSessionsAndUsersAloneAndADebuggableAppCrashesOnRequest() throws Exception {
        // Marks the application debuggable so that generateTestCrash actually throws.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AppCenterManager manager = new AppCenterManager("secret2", false);
        assertFalse(Analytics.getInstance().started);
        int sessions = Analytics.getInstance().sessions;
        // Analytics was not started, so this pause and resume add no session.
        m_game.pause().resume();
        manager.setUserId("player2"); // no transmission target: a bare secret allows it
        assertEquals("player2", IdentityManager.getInstance().userId);
        assertEquals(sessions, Analytics.getInstance().sessions);

        try {
            manager.generateTestCrash();
            fail();
        } catch (TestCrashException expected) {
        }
    }

    @Test
    public void aNewUserIdReachesEachListener() {
        AppCenterManager manager = new AppCenterManager("secret3", false);
        List<String> heard = new ArrayList<>();
        IdentityManager.Listener listener = heard::add;
        // The listener list is shared, static state, so it is removed in finally to keep it from
        // outliving the test even on failure.
        IdentityManager.getInstance().listeners.add(listener);
        try {
            manager.setUserId("player3");
            manager.setUserId("player3"); // the same ID again: no news
        } finally {
            IdentityManager.getInstance().listeners.remove(listener);
        }
        // One entry only: repeating the same id notifies no listener.
        assertEquals(Collections.singletonList("player3"), heard);
    }
}
