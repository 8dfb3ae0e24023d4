/*
 * Tests the views the engine lays over the game. The text bar's edits and sends go through native
 * calls, whose answers are set per method name. The web view navigates, handles links, mail, SSL
 * errors and file picking. Video plays at a relative size and position. Most view work is posted
 * to the main looper, so each step is followed by advancing its clock before the result is
 * checked.
 */
package com.lorbeza.engine.application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lorbeza.engine.EngineStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The views the engine opens over the game: text bar, web view and video. */
@RunWith(RobolectricTestRunner.class)
public class EngineViewsTest {
    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due; delayed work such
     * as the bar's hide needs this.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void theTextBarPassesEditsAndTheSentTextThroughTheEngine() {
        GameStarter.start();
        // The engine keeps each edit as typed, and takes any text but an empty one.
        EngineStandIn.answer("NativeKeyboard.notifyKeyboardTextChange", (Function<Object[], Object>) args -> args[3]);
        // The text a send carries is the second argument, and the engine refuses an empty one by
        // answering false.
        EngineStandIn.answer("NativeKeyboard.notifyKeyboardInput", (Function<Object[], Object>) args -> !((String) args[1]).isEmpty());
        NativeKeyboard keyboard = new NativeKeyboard();
        // The label passed to show becomes the send button's text.
        keyboard.show("Go");
        Dialog bar = ShadowDialog.getLatestDialog();
        assertTrue(bar.isShowing());
        Button send = bar.findViewById(com.lorbeza.dragons.R.Ids.btSend);
        EditText field = bar.findViewById(com.lorbeza.dragons.R.Ids.etMessage);
        assertEquals("Go", send.getText().toString());

        // setText reports ("", 0, 0, "hi") to the engine, and the field shows the engine's answer,
        // here the fourth argument as typed.
        keyboard.setText("hi");
        assertEquals("hi", keyboard.getText());
        assertEquals(List.of("", 0, 0, "hi"), List.of(EngineStandIn.calls("NativeKeyboard.notifyKeyboardTextChange").get(0).args));
        // An edit typed straight into the field also goes through the engine, so appending ! gives
        // hi!.
        field.getText().append("!");
        assertEquals("hi!", keyboard.getText());
        send.performClick();
        // Sending passes true and the text; the engine's true answer closes the bar, and a height
        // of -1 is reported.
        assertEquals(List.of(true, "hi!"), List.of(EngineStandIn.calls("NativeKeyboard.notifyKeyboardInput").get(0).args));
        assertFalse(bar.isShowing());
        assertEquals(-1f, EngineStandIn.calls("NativeKeyboard.notifyKeyboardHeightChange").get(0).arg(0));

        // An empty send is refused and the bar stays; hide closes it a moment later.
        keyboard.show("Go");
        bar = ShadowDialog.getLatestDialog();
        ((Button) bar.findViewById(com.lorbeza.dragons.R.Ids.btSend)).performClick();
        assertTrue(bar.isShowing());
        keyboard.hide();
        // hide closes the bar only after a delay; 100 ms of looper time is enough.
        idleFor(100);
        assertFalse(bar.isShowing());
    }

    @Test
    public void styledTextInsertedFromItsMiddleKeepsItsStyleWhenTheEngineShortensIt() {
        GameStarter.start();
        // The engine keeps one character of each insertion.
        EngineStandIn.answer("NativeKeyboard.notifyKeyboardTextChange", "X");
        NativeKeyboard keyboard = new NativeKeyboard();
        keyboard.show("Go");
        EditText field = ShadowDialog.getLatestDialog().findViewById(com.lorbeza.dragons.R.Ids.etMessage);
        SpannableString styled = new SpannableString("abcdef");
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        // The bold span covers the whole of abcdef; pasting from 2 to 5 brings cde along with its
        // part of the span.
        styled.setSpan(bold, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // hide sits in finally so the static bar is reset even when an assertion fails.
        try {
            field.getText().replace(0, 0, styled, 2, 5); // pastes "cde"
            assertEquals("X", keyboard.getText());
            // After the engine shortens the text to X, the span is clipped to 0..1 and stays on
            // that one character.
            assertEquals(List.of(0, 1), List.of(field.getText().getSpanStart(bold), field.getText().getSpanEnd(bold)));
        } finally {
            keyboard.hide(); // the bar is held statically: the next show builds a fresh one
            idleFor(100);
        }
    }

    /**
     * Builds a main-frame request for url.
     */
    private static WebResourceRequest request(String url) {
        return request(url, true);
    }

    /**
     * A bare WebResourceRequest: only the url and the main-frame flag vary; the rest are fixed GET
     * values.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void theWebViewNavigatesMailsReportsSslErrorsAndPicksFiles() {
        GameActivity game = GameStarter.start().get();
        WebBrowser browser = new WebBrowser();
        // The first four arguments place the view at x 10, y 20, width 300 and height 400; the
        // width is read back from its layout params.
        browser.open(10, 20, 300, 400, true, true);
        WebView view = WebBrowser.getWebView(browser);
        assertSame(game, ActivityManager.getActivity());
        assertTrue(browser.isOpen());
        assertEquals(300, view.getLayoutParams().width);

        browser.navigate("https://example.org/news");
        // Navigation is posted, so the looper is advanced before the url is read.
        idleFor(1);
        assertEquals("https://example.org/news", browser.getUrl());
        assertEquals("https://example.org/news", shadowOf(view).getLastLoadedUrl());
        // The engine hears of the navigation with the url as its first argument.
        assertEquals("https://example.org/news", EngineStandIn.calls("WebBrowser.onNavigate").get(0).arg(0));
        browser.refresh();
        browser.setPlacement(0, 0, 100, 50);
        idleFor(1);
        // setPlacement(0, 0, 100, 50) takes effect after the looper runs, giving a height of 50.
        assertEquals(50, ((RelativeLayout.LayoutParams) view.getLayoutParams()).height);

        // A link followed in the page loads here; a mailto link opens a mail app chooser.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A main-frame link returns true and is loaded by the browser itself, which updates its
        // url.
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://example.org/next")));
        assertEquals("https://example.org/next", browser.getUrl());
        shadowOf(view).pushEntryToHistory("https://example.org/news"); // the pages the view has shown
        shadowOf(view).pushEntryToHistory("https://example.org/next");
        // goBack needs the history pushed above; with it, the view goes back once.
        browser.goBack();
        idleFor(1);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        // A mailto link also returns true, and it starts a chooser titled Send email that wraps an
        // intent for the mailto uri.
        assertTrue(client.shouldOverrideUrlLoading(view, request("mailto:help@example.org")));
        Intent chooser = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send email", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Uri.parse("mailto:help@example.org"), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        client.onReceivedSslError(view, Shadow.newInstanceOf(SslErrorHandler.class),
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), "https://bad.example.org/"));
        // The SSL error reaches the engine through onNavigateError, with 1 as its first argument.
        assertEquals(1, EngineStandIn.calls("WebBrowser.onNavigateError").get(0).arg(0));

        List<Uri[]> picked = new ArrayList<>();
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        // Showing the file chooser returns true and starts a GET_CONTENT intent for a result.
        assertTrue(chrome.onShowFileChooser(view, (ValueCallback<Uri[]>) picked::add, null));
        Intent pick = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A result with code 575757 is routed by the activity to the pending callback, which
        // receives the picked uri.
        game.onActivityResult(575757, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertArrayEquals(new Uri[] {Uri.parse("content://files/1")}, picked.get(0));

        browser.close();
        idleFor(1);
        assertFalse(browser.isOpen());
        assertNull(view.getParent());
        // After the looper runs, close has detached the view and called onClose exactly once.
        assertEquals(1, EngineStandIn.calls("WebBrowser.onClose").size());
    }

    @Test
    public void theWebViewOpensAgainRightAfterAClose() {
        GameStarter.start();
        WebBrowser browser = new WebBrowser();
        browser.open(10, 20, 300, 400, false, false);
        WebView first = WebBrowser.getWebView(browser);
        // close and open run back to back, and the looper is advanced only after both.
        browser.close();
        browser.open(10, 20, 300, 400, false, false);
        idleFor(1);
        assertTrue(browser.isOpen());
        assertNull(first.getParent());
        // The old view is detached and destroyed, while the pending close work leaves the new view
        // attached.
        assertTrue(shadowOf(first).wasDestroyCalled());
        assertNotNull(WebBrowser.getWebView(browser).getParent());
        browser.close();
        idleFor(1);
    }

    @Test
    public void aFrameNavigatesInItselfWhileThePageStays() {
        GameStarter.start();
        WebBrowser browser = new WebBrowser();
        browser.open(0, 0, 300, 400, false, false);
        browser.navigate("https://example.org/news");
        idleFor(1);
        WebView view = WebBrowser.getWebView(browser);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // A request that is not for the main frame returns false, so the view loads it itself; the
        // browser's url, the last loaded url and the onNavigate count all stay as they were.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://ads.example.org/frame", false)));
        assertEquals("https://example.org/news", browser.getUrl());
        assertEquals("https://example.org/news", shadowOf(view).getLastLoadedUrl());
        assertEquals(1, EngineStandIn.calls("WebBrowser.onNavigate").size());
        browser.close();
    }

    @Test
    public void aVideoPlaysOverTheGameAndItsEndReachesTheEngine() {
        GameActivity game = GameStarter.start().get();
        // Registers a 2000 ms duration for the path, with no preparation delay, in Robolectric's
        // media player shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/intro.mp4"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The 77 given here comes back as the first argument of onCompletion.
        VideoPlayer player = new VideoPlayer(77L);
        player.init("/sdcard/intro.mp4", false);
        assertEquals(2000, player.getDuration());
        player.setSizeRelative(0.5f, 0.25f);
        // With the size at half width and quarter height, placing it at (0.5, 0.5) with true puts
        // its center there. For a root 480 wide, the view is 240 wide with x = 240 − 120 = 120,
        // which is a quarter of the root.
        player.setPositionRelative(0.5f, 0.5f, true);
        player.play();
        ViewGroup root = (ViewGroup) GameActivity.getSurfaceView(game).getParent();
        // The video view is the last child added beside the game's surface view.
        VideoPlayerView view = (VideoPlayerView) root.getChildAt(root.getChildCount() - 1);
        idleFor(1000);
        assertEquals(root.getWidth() / 2, view.getWidth());
        assertEquals(root.getHeight() / 4f, view.getHeight(), 1f);
        assertEquals(root.getWidth() / 4f, view.getX(), 1f);
        assertTrue(player.getPlaybackPosition() >= 1000);
        assertTrue(EngineStandIn.calls("VideoPlayer.onCompletion").isEmpty());
        // At 1000 ms playback has passed 1000 with no completion; a further 1100 ms passes the
        // 2000 ms duration, and completion is reported.
        idleFor(1100);
        assertEquals(77L, EngineStandIn.calls("VideoPlayer.onCompletion").get(0).arg(0));
        player.stop();
        // stop removes the video view from the layout.
        assertNull(view.getParent());
    }
}
