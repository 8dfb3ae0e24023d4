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

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsTheGameAndItsEventsReachTheEngine() {
        GameActivity game = GameStarter.start().get();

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
        assertTrue(names.indexOf("GameActivity.preGraphicsInit") < names.indexOf("GameActivity.setRenderingSurface"));
        assertTrue(names.indexOf("GameActivity.setRenderingSurface") < post);
        assertEquals(List.of("GameActivity.onStartInternal", "GameActivity.onResumeInternal"),
                names.subList(post + 1, post + 3));
        assertEquals(false, EngineStandIn.calls("GameActivity.setRenderingSurface").get(0).arg(1));
    }
}
