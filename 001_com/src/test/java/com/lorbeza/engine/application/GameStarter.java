/*
 * Brings the program up as the launcher does: SplashScreenActivity is built from the package's
 * launch intent, the intent it starts next must name GameActivity, and that intent builds
 * GameActivity, which then gets its first surface. start resets EngineStandIn first, so tests
 * built on it see only this startup's calls.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;

import com.lorbeza.engine.EngineStandIn;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

/** Starts the program as a tap on its icon does, and plays the device's part: the first surface. */
public final class GameStarter {
    private GameStarter() {
    }

    public static ActivityController<GameActivity> start() {
        EngineStandIn.reset();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        // The splash starts the next activity itself; the assert fails the test if that is not
        // GameActivity.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, next).setup();
        createSurface(game.get());
        return game;
    }

    public static void createSurface(GameActivity activity) {
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf(GameActivity.getSurfaceView(activity)).getFakeSurfaceHolder();
        // Iterates a copy so callbacks that register or unregister during surfaceCreated do not
        // disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }
}
