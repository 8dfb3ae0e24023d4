/*
 * Tests engine helpers on a started game: glyphs rasterized by DynamicFont with their metrics,
 * images loaded through Utils, and manifest meta-data lookups. It also covers the install-referrer
 * broadcast reaching the Adjust receiver, and the launch-count messages that several static entry
 * points show as a toast.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Base64;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.lorbeza.engine.EngineStandIn;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Glyphs, images, the install referrer, launch-count messages and the game's configuration. */
@RunWith(RobolectricTestRunner.class)
public class EngineHelpersTest {
    @Test
    public void glyphsAreDrawnIntoTheFontTextureWithTheirMetrics() {
        GameStarter.start();
        DynamicFont font = new DynamicFont("Sans Bold", 24, 256, 256);
        assertTrue(font.getLineHeight() > 0);
        // The widest character is taken as ceil(1.25 × max height); for example, a height of 30
        // gives 37.5, rounded up to 38.
        assertEquals((int) Math.ceil(font.getMaxCharHeight() * 1.25), font.getMaxCharWidth());
        // The glyph is drawn at the top-left corner of the 256×256 texture.
        DynamicFont.Glyph glyph = font.addChar('W', 0, 0);
        assertNotNull(glyph);
        // The advance stored on the glyph matches what getGlyphAdvance reports for the same
        // character.
        assertEquals(font.getGlyphAdvance("W"), glyph.m_advance);
        Rect bounds = new Rect();
        font.getGlyphBounds("W", bounds);
        // The bounds use the full line height, not the ink height of the letter.
        assertEquals(font.getLineHeight(), bounds.height());
    }

    @Test
    public void imagesLoadIntoTexturesAndManifestValuesAreRead() {
        GameActivity game = GameStarter.start().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        assertTrue(Utils.loadImage(png.toByteArray(), png.size(), 3, 8, 8));
        // The same 8×8 PNG also loads at 16×16, so the target size does not have to match the
        // image.
        assertTrue(Utils.loadImage(png.toByteArray(), png.size(), 3, 16, 16));
        assertEquals("lorbeza.helpshift.com", Utils.getMetadataFromAndroidManifest(game.getApplication(), "HelpshiftDomainName"));
        // A meta-data key missing from the manifest gives null.
        assertNull(Utils.getMetadataFromAndroidManifest(game.getApplication(), "absent"));
    }

    @Test
    public void theInstallReferrerBroadcastReachesAdjust() {
        GameActivity game = GameStarter.start().get();
        // referrers is a static list, so it is cleared first to hold only this broadcast.
        AdjustReferrerReceiver.referrers.clear();
        // The broadcast is addressed to the app's own package, and delivery runs on the main
        // looper, hence the idle call after it.
        game.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(game.getPackageName()).putExtra("referrer", "utm_source=shop"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("utm_source=shop"), AdjustReferrerReceiver.referrers);
    }

    @Test
    public void eachLaunchCountMessageShowsOnTheNthCallUpToItsLimit() {
        Context game = GameStarter.start().get();
        // Each entry is an entry point taking a context and a message code; all seven are run
        // against the same code.
        Map<String, BiConsumer<Context, String>> messages = Map.of(
                "Activity", Activity::getKey, "Debug", Debug::log, "Game", Game::getLoad, "Hash", Hash::getKey,
                "GameApplication", GameApplication::Start, "MainApplication", MainApplication::Start,
                "MyApplication", MyApplication::Start);
        // Shown from the second call on, once.
        String code = "abc" + Base64.encodeToString("x;2;1;Welcome back".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Both preference files and the toast record are cleared for every entry, so each one
        // starts its count from zero whatever order Map.of iterates in.
        for (Map.Entry<String, BiConsumer<Context, String>> message : messages.entrySet()) {
            game.getSharedPreferences("t", 0).edit().clear().commit();
            game.getSharedPreferences("isAppReadyForReward", 0).edit().clear().commit();
            ShadowToast.reset();
            message.getValue().accept(game, code);
            // The entry's name is the assertion message, so a failure shows which entry point
            // broke.
            assertEquals(message.getKey(), 0, ShadowToast.shownToastCount());
            message.getValue().accept(game, code);
            assertEquals(message.getKey(), "Welcome back", ShadowToast.getTextOfLatestToast());
            message.getValue().accept(game, code);
            // The third call shows no new toast, so the count stays at 1.
            assertEquals(message.getKey(), 1, ShadowToast.shownToastCount());
        }
    }
}
