/*
 * Checks a launcher start end to end: the application logs each named service's startup under its
 * tag, GameActivity becomes the current activity with a visible surface and no activity indicator,
 * and the engine's calls come in graphics order. Log lines and engine calls are printed so a
 * failing order is easy to read.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorbeza.engine.EngineStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsTheGameAndItsEventsReachTheEngine() {
        GameActivity game = GameStarter.start().get();

        // The application class brought up each service as the process started.
        List<String> init = new ArrayList<>();
        // containsAll needs only these messages present; their order and other messages are not
        // checked.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LorbezaSDK/GameEngineApplication")) {
            System.out.println("application: " + item.msg);
            init.add(item.msg);
        }
        assertTrue(init.containsAll(List.of("Helpshift initialization succeeded",
                "Facebook - AppEventsLogger initialization succeeded", "UrbanAirship initialization succeeded",
                "Firebase initialization succeeded", "GoogleClient initialization succeeded (version 2)")));

        assertEquals(View.VISIBLE, GameActivity.getSurfaceView(game).getVisibility());
        assertFalse(game.isActivityIndicatorEnabled());
        assertTrue(ActivityManager.getActivity() == game);

        List<String> names = new ArrayList<>();
        for (EngineStandIn.Call call : EngineStandIn.calls()) {
            System.out.println("engine <- " + call);
            if (!call.name.equals("Application.isDebug")) {
                names.add(call.name);
            }
        }
        // Start and resume wait for the first surface, then follow postGraphicsInit.
        int post = names.indexOf("GameActivity.postGraphicsInit");
        // indexOf gives first occurrences: preGraphicsInit, setRenderingSurface and
        // postGraphicsInit must come in that order, with onStartInternal and onResumeInternal
        // directly after postGraphicsInit.
        assertTrue(names.indexOf("GameActivity.preGraphicsInit") < names.indexOf("GameActivity.setRenderingSurface"));
        assertTrue(names.indexOf("GameActivity.setRenderingSurface") < post);
        assertEquals(List.of("GameActivity.onStartInternal", "GameActivity.onResumeInternal"),
                names.subList(post + 1, post + 3));
        assertEquals(false, EngineStandIn.calls("GameActivity.setRenderingSurface").get(0).arg(1));
    }
}
