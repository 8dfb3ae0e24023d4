/*
 * Drives GameActivity through Robolectric after GameStarter has launched it and given it a first
 * surface, and checks each service the engine calls on it: view placement, the activity indicator,
 * system bars, URLs, screen flags, results, permissions, configuration changes, the update loop
 * and shutdown, focus, screenshots, input and the debug overlay. What reaches the engine is read
 * back from EngineStandIn's calls, and its answers are set per test; both are static, so tests
 * start with a reset, directly or through GameStarter.start. ShadowGles replaces glReadPixels for
 * the whole class, so screenshots see one known pixel. Main-looper time moves only through
 * idleFor, which lets delays and loop ticks be checked to the millisecond.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Looper;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lorbeza.engine.EngineStandIn;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** GameActivity's services as the engine calls them, from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameActivityServicesTest.ShadowGles.class)
public class GameActivityServicesTest {
    /** The GPU's part: every pixel that glReadPixels reads is the RGBA bytes 11 22 33 44. */
    @Implements(GLES20.class)
    public static class ShadowGles {
        /**
         * Fills the whole remaining buffer whatever region, format and type are asked for, so the
         * screenshot's size comes only from the buffer GameActivity hands in; the cast requires
         * that buffer to be an IntBuffer.
         */
        @Implementation
        protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
            IntBuffer ints = (IntBuffer) pixels;
            while (ints.hasRemaining()) {
                ints.put(0x44332211); // little-endian int of the bytes R=11 G=22 B=33 A=44
            }
        }
    }

    /**
     * Advances the main looper's clock by ms and runs each task falling due within it, so posted
     * delays and loop ticks run without real waiting; later tasks stay queued.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Lists EngineStandIn's call names in order without Application.isDebug, so checks on
     * positions, such as the last call or the one after onResumeInternal, see only the other
     * calls.
     */
    private static List<String> engineCalls() {
        List<String> names = new ArrayList<>();
        for (EngineStandIn.Call call : EngineStandIn.calls()) {
            if (!call.name.equals("Application.isDebug")) {
                names.add(call.name);
            }
        }
        return names;
    }

    @Test
    public void viewsIndicatorUrlsScreenAndArguments() {
        ActivityController<GameActivity> controller = GameStarter.start();
        GameActivity game = controller.get();

        View view = new View(game);
        // The four numbers become left margin, top margin, width and height of RelativeLayout
        // params; moveView replaces all four the same way.
        game.addView(view, 10, 20, 30, 40);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(List.of(10, 20, 30, 40), List.of(params.leftMargin, params.topMargin, params.width, params.height));
        game.moveView(view, 1, 2, 3, 4);
        params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(List.of(1, 2, 3, 4), List.of(params.leftMargin, params.topMargin, params.width, params.height));
        game.removeView(view);
        assertNull(view.getParent());
        View centered = new View(game);
        // Takes only a size and centres the view with CENTER_IN_PARENT instead of margins.
        game.addCenteredView(centered, 50, 60);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) centered.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));

        game.setActivityIndicatorEnabled(true);
        assertTrue(game.isActivityIndicatorEnabled());
        game.setActivityIndicatorEnabled(false);
        assertFalse(game.isActivityIndicatorEnabled());

        // Nothing has changed 150 ms in and the flags are set by 250 ms, so the delay lies between
        // those two times.
        game.hideSystemBarsWithDelay();
        idleFor(150);
        assertEquals(0, game.getWindow().getDecorView().getSystemUiVisibility());
        idleFor(100);
        assertEquals(5894, game.getWindow().getDecorView().getSystemUiVisibility());

        // Nothing handles a web link yet: no intent is started.
        ShadowActivity shadow = shadowOf(game);
        // Drops intents left from startup so the null check below sees only what these three calls
        // might start.
        shadow.clearNextStartedActivities();
        assertFalse(game.openUrl("https://example.org/"));
        assertFalse(game.shareText("hello"));
        assertFalse(game.openAppSettings());
        assertNull(shadow.getNextStartedActivity());
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Registers a browser activity whose filter takes ACTION_VIEW in the default category for
        // https, so the link now resolves: canOpenUrl and openUrl both succeed and the started
        // intent carries the parsed URI.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.browser", "org.browser.Main"));
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.browser", "org.browser.Main"), filter);
        assertTrue(game.canOpenUrl("https://example.org/"));
        assertTrue(game.openUrl("https://example.org/"));
        assertEquals(Uri.parse("https://example.org/"), shadow.getNextStartedActivity().getData());

        // Only FLAG_KEEP_SCREEN_ON is tested in each check; the other window flags are masked out.
        game.keepScreenOn(true);
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        game.keepScreenOn(false);
        assertEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(0, game.getThermalState());
        // The launcher intent has no args extra, so the result is null until setIntent supplies
        // one; getLaunchArguments reads the current intent, not the one the activity started with.
        assertNull(game.getLaunchArguments());
        game.setIntent(new Intent().putExtra("args", "-level 3"));
        assertEquals("-level 3", game.getLaunchArguments());
    }

    @Test
    public void resultsPermissionsAndLocaleReachTheirReceivers() {
        ActivityController<GameActivity> controller = GameStarter.start();
        GameActivity game = controller.get();
        List<Integer> results = new ArrayList<>();
        // Callbacks are keyed by request code: code 8 has none and is ignored, and after removal
        // code 7 is ignored too, so only the first RESULT_OK is collected.
        game.addActivityResultCallback(7, (request, result, data) -> results.add(result));
        game.onActivityResult(7, Activity.RESULT_OK, null);
        game.onActivityResult(8, Activity.RESULT_CANCELED, null);
        game.removeActivityResultCallback(7);
        game.onActivityResult(7, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(Activity.RESULT_OK), results);

        // Code and grant results reach the engine unchanged, as arg 0 and arg 2 of its call.
        game.onRequestPermissionsResult(3, new String[] {"android.permission.CAMERA"}, new int[] {0});
        EngineStandIn.Call permission = EngineStandIn.calls("GameActivity.onRequestPermissionsResultInternal").get(0);
        assertEquals(3, permission.arg(0));
        assertArrayEquals(new int[] {0}, (int[]) permission.arg(2));

        // A change of locale reaches the engine; a change of orientation alone does not.
        Configuration configuration = new Configuration(game.getResources().getConfiguration());
        // The copy equals the current configuration, so this first call leaves setLocaleInfo
        // uncalled; after setLocale the engine gets the new locale as its first argument.
        game.onConfigurationChanged(configuration);
        assertTrue(EngineStandIn.calls("GameActivity.setLocaleInfo").isEmpty());
        configuration.setLocale(Locale.JAPAN);
        game.onConfigurationChanged(configuration);
        assertEquals(Locale.JAPAN, EngineStandIn.calls("GameActivity.setLocaleInfo").get(0).arg(0));
    }

    @Test
    public void theLoopTicksTheEngineUntilFinishShutsItDownOnce() {
        ActivityController<GameActivity> controller = GameStarter.start();
        GameActivity game = controller.get();
        // Reset after start so the count below holds only this loop's updates.
        EngineStandIn.reset();
        // With a 16 ms period, idling 48 ms gives exactly three update calls, and once stopLoop
        // has run, 100 more ms add none.
        game.startLoop(16);
        idleFor(16 * 3);
        assertEquals(3, EngineStandIn.calls("GameActivity.update").size());
        game.stopLoop();
        idleFor(100);
        assertEquals(3, EngineStandIn.calls("GameActivity.update").size());

        game.startLoop(16);
        // Finishing with the loop running ends with shutdown as the last engine call; pause, stop
        // and destroy afterwards must not shut the engine down again.
        game.postFinish();
        idleFor(100);
        assertEquals("GameActivity.shutdown", engineCalls().get(engineCalls().size() - 1));
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(1, EngineStandIn.calls("GameActivity.shutdown").size());
    }

    @Test
    public void focusReachesTheEngineOnlyFromTheFirstSurfaceUntilShutdown() {
        EngineStandIn.reset();
        // Built without a surface; focus changes before the first surface must reach neither
        // onPauseInternal nor onResumeInternal.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup();
        GameActivity game = controller.get();
        controller.windowFocusChanged(false).windowFocusChanged(true);
        assertTrue(EngineStandIn.calls("GameActivity.onPauseInternal").isEmpty());
        assertTrue(EngineStandIn.calls("GameActivity.onResumeInternal").isEmpty());
        // The first surface is what resumes the engine, exactly once.
        GameStarter.createSurface(game);
        assertEquals(1, EngineStandIn.calls("GameActivity.onResumeInternal").size());

        game.startLoop(16);
        game.postFinish();
        idleFor(100);
        // After shutdown, a focus loss and pause no longer reach the engine, and no observer on
        // the accelerometer_rotation setting remains.
        controller.windowFocusChanged(false).pause();
        assertTrue(EngineStandIn.calls("GameActivity.onPauseInternal").isEmpty());
        assertTrue(shadowOf(game.getContentResolver()).getContentObservers(Settings.System.getUriFor("accelerometer_rotation")).isEmpty());
    }

    @Test
    public void screenshotTurnsGlPixelsIntoAnUprightArgbBitmap() throws Exception {
        GameActivity game = GameStarter.start().get();
        // Each GL pixel reads as R=11 G=22 B=33 A=44, so each bitmap pixel must be the Color int
        // 0x44112233, alpha in the top byte; opposite corners are checked.
        Bitmap shot = game.makeScreenshot();
        assertEquals(0x44112233, shot.getPixel(0, 0));
        assertEquals(0x44112233, shot.getPixel(shot.getWidth() - 1, shot.getHeight() - 1));

        java.io.File file = new java.io.File(game.getCacheDir(), "shot.png");
        // Only checks that a non-empty file was written at the given path.
        game.saveScreenshotPNG(file.getPath());
        assertTrue(file.length() > 0);
    }

    @Test
    public void touchKeysAndCharactersReachTheEngine() {
        GameActivity game = GameStarter.start().get();
        View surface = GameActivity.getSurfaceView(game);
        // A touchscreen ACTION_DOWN at (12, 34) reaches notifyMotionEvent with ACTION_DOWN, 0 and
        // 1 as its first three arguments and the coordinates in the float array at arg 4.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 34f, 0);
        touch.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        surface.dispatchTouchEvent(touch);
        EngineStandIn.Call motion = EngineStandIn.calls("GameActivity.notifyMotionEvent").get(0);
        assertEquals(List.of(MotionEvent.ACTION_DOWN, 0, 1), List.of(motion.arg(0), motion.arg(1), motion.arg(2)));
        float[] xy = (float[]) motion.arg(4);
        assertEquals(12f, xy[0], 0.01f);
        assertEquals(34f, xy[1], 0.01f);
        // The same event from a keyboard source is dropped, leaving one motion call.
        MotionEvent notPointer = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        notPointer.setSource(InputDevice.SOURCE_KEYBOARD);
        surface.dispatchTouchEvent(notPointer);
        assertEquals(1, EngineStandIn.calls("GameActivity.notifyMotionEvent").size());

        // The engine handles the back key; the letter a is only a character to it.
        EngineStandIn.answer("Keyboard.isKeyHandled", (java.util.function.Function<Object[], Object>) args -> (Integer) args[0] == KeyEvent.KEYCODE_BACK);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // For A the down is consumed and sent as the character 'a' through notifyChar while the up
        // returns false; neither reaches notifyKeyEvent, as the size of two confirms.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(game.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        List<EngineStandIn.Call> keys = EngineStandIn.calls("GameActivity.notifyKeyEvent");
        assertEquals(List.of(KeyEvent.KEYCODE_BACK, true), List.of(keys.get(0).arg(0), keys.get(0).arg(1)));
        assertEquals(List.of(KeyEvent.KEYCODE_BACK, false), List.of(keys.get(1).arg(0), keys.get(1).arg(1)));
        assertEquals(2, keys.size());
        assertEquals((int) 'a', EngineStandIn.calls("GameActivity.notifyChar").get(0).arg(0));
    }

    @Test
    public void aNotificationLaunchWaitsForTheFirstSurfaceAndALinkReachesTheEngine() {
        EngineStandIn.reset();
        // A local-notification tap with content and utm_source but no utm_param; nothing may reach
        // the engine until the first surface exists.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("LocalNotification", true).putExtra("content", "chest").putExtra("utm_source", "local");
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, tap).setup();
        assertTrue(EngineStandIn.calls("GameActivity.onNotificationInternal").isEmpty());
        GameStarter.createSurface(controller.get());
        List<String> names = engineCalls();
        // Delivered right after onResumeInternal, with 1 for a local notification and an empty
        // string for the absent utm_param.
        assertEquals("GameActivity.onNotificationInternal", names.get(names.indexOf("GameActivity.onResumeInternal") + 1));
        assertEquals(List.of(1, "chest", "local", ""), List.of(EngineStandIn.calls("GameActivity.onNotificationInternal").get(0).args));

        // A push notification through onNewIntent gives 2, and its absent content and utm_source
        // become empty strings.
        controller.newIntent(new Intent().putExtra("PushNotification", true).putExtra("utm_param", "p"));
        assertEquals(List.of(2, "", "", "p"), List.of(EngineStandIn.calls("GameActivity.onNotificationInternal").get(1).args));

        // A VIEW intent with a custom-scheme URI is passed whole to both verifyCampaignLaunch and
        // notifyUrlOpened.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("dragons://campaign/spring")));
        assertEquals("dragons://campaign/spring", EngineStandIn.calls("GameActivity.verifyCampaignLaunch").get(0).arg(0));
        assertEquals("dragons://campaign/spring", EngineStandIn.calls("GameActivity.notifyUrlOpened").get(0).arg(0));

        // A new activity launched by such a link verifies it during setup, before any surface is
        // created.
        EngineStandIn.reset();
        Robolectric.buildActivity(GameActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("dragons://offer"))
                .setClass(RuntimeEnvironment.getApplication(), GameActivity.class)).setup();
        assertEquals("dragons://offer", EngineStandIn.calls("GameActivity.verifyCampaignLaunch").get(0).arg(0));
    }

    @Test
    public void theDebugOverlayShowsTheEnginesStatsPageByPage() {
        GameActivity game = GameStarter.start().get();
        game.createDebugView();
        DebugView debug = game.getDebugView();
        assertFalse(game.isDebugViewVisible());
        game.showDebugView();
        assertTrue(game.isDebugViewVisible());
        game.toggleDebugView();
        assertFalse(game.isDebugViewVisible());
        // A long press of volume up shows it; F3 toggles it.
        KeyEvent longPress = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS);
        // The event carries FLAG_LONG_PRESS with repeat count 1, which makes volume up show the
        // overlay and be consumed.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, longPress));
        assertTrue(game.isDebugViewVisible());

        // The second argument picks the page; nothing shows until flushCustomStat. Page 0 gets fps
        // and ms, page 1 vsync and scene, and the graph adds no text.
        game.updateCustomStatInt("fps", 0, 60, 0x00FF00);
        game.updateCustomStatFloat("ms", 0, 16.5f, 0xFFFFFF);
        game.updateCustomStatBoolean("vsync", 1, true, 0xFFFFFF);
        game.updateCustomStatString("scene", 1, "town", 0xFFFFFF);
        game.updateGraph(1, new float[120], 100f, 0xFF0000);
        game.flushCustomStat();
        // Floats are drawn with two decimals, 16.5 as 16.50, after a Page line.
        assertEquals(List.of("Page: 0", "fps: 60", "ms: 16.50"), drawnText(debug));
        // P advances one page and wraps from page 1 back to page 0.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_P, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P)));
        assertEquals(List.of("Page: 1", "vsync: true", "scene: town"), drawnText(debug));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_P, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P)));
        assertEquals("Page: 0", drawnText(debug).get(0));
        // F3 toggles, so with the overlay shown it hides it.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_F3, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F3)));
        assertFalse(game.isDebugViewVisible());
    }

    /** The text lines the overlay draws, each once (without its shadow). */
    private static List<String> drawnText(DebugView debug) {
        // Lays out at 400 by 400 and draws once into a throwaway bitmap, collecting drawText calls
        // instead of pixels.
        List<String> lines = new ArrayList<>();
        debug.layout(0, 0, 400, 400);
        debug.onDraw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Shadows are drawn in black, so skipping black text keeps one entry per line.
                if (paint.getColor() != Color.BLACK) {
                    lines.add(text);
                }
            }
        });
        return lines;
    }
}
