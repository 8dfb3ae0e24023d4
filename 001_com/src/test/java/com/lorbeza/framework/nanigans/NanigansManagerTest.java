/*
 * Runs NanigansManager against an HTTP server on the loopback address. The server records
 * /mobile.php queries as tracked events and answers every other path with a configurable
 * suppression list. Events are stored and sent asynchronously, so the tests poll with await.
 * launchesAreTracked… shows launch classification: install, link click, nothing on a same-day
 * launch, and a daily visit the next day. suppressedEvents… runs the sender by hand to show that
 * suppressed events are dropped and that a failing event is dropped after three tries.
 */
package com.lorbeza.framework.nanigans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.analytics.TaskDispatcher;
import tracking.EventSender;
import tracking.EventStore;
import tracking.SuppressionState;

/** Nanigans as the engine drives NanigansManager, from the program's start, with its server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class NanigansManagerTest {
    private HttpServer m_server;
    /** The event requests the server got, and the status it answers them with. */
    private final List<String> m_events = new CopyOnWriteArrayList<>();
    /**
     * Written by the test thread and read on the server's thread, hence volatile.
     */
    private volatile int m_status = 200;
    /**
     * The JSON pair list served from every path other than /mobile.php.
     */
    private volatile String m_suppressed = "[]";
    private NanigansManager m_manager;
    private ActivityController<GameActivity> m_game;
    private Context m_context;

    @Before
    public void startTheProgram() throws Exception {
        m_game = GameStarter.start();
        m_context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which is then handed to the manager through the
        // nanigans.server property.
        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        m_server.createContext("/", exchange -> {
            // Only /mobile.php counts as an event; its status follows m_status, while other paths
            // always answer 200.
            boolean event = exchange.getRequestURI().getPath().equals("/mobile.php");
            if (event) {
                m_events.add(exchange.getRequestURI().getQuery());
            }
            byte[] body = (event ? "ok" : m_suppressed).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(event ? m_status : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        m_server.start();
        System.setProperty("nanigans.server", "http://127.0.0.1:" + m_server.getAddress().getPort());
        m_manager = new NanigansManager();
    }

    @After
    public void stopTheProgram() {
        // Shuts the manager down before the server stops and the property is cleared, so a
        // following test starts from a fresh manager.
        m_manager.onDestroy();
        m_server.stop(0);
        System.clearProperty("nanigans.server");
    }

    /**
     * Polls every 25 ms for up to 800 tries, about 20 seconds, then fails if the condition still
     * does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void launchesAreTrackedAndTheSenderDeliversThemToTheServer() throws Exception {
        m_manager.setDebugMode(true);
        m_manager.init("77");
        m_manager.setUserId("player1");
        m_manager.trackAppLaunch(null); // first launch ever: an install
        m_manager.trackAppLaunch("dragons://open?nan_pid=42"); // a returning player from a link
        m_manager.trackAppLaunch(null); // same day, no link: nothing

        await(() -> m_events.size() == 2);
        // The install event comes first and carries app_id=77, the id passed to init.
        assertTrue(m_events.get(0).contains("app_id=77&type=install&name=main"));
        assertTrue(m_events.get(1).contains("type=visit&name=click"));
        // The nan_pid from the launch link is sent along with the user id.
        assertTrue(m_events.get(1).contains("user_id=player1&nan_pid=42"));
        // The store empties once every event has been delivered.
        await(() -> EventStore.findNext(m_context) == null);

        // The next day's first launch is a daily visit.
        m_context.getSharedPreferences("nanTrackingPrefs", 0).edit()
                .putLong("last_event", System.currentTimeMillis() - 86400000L).commit();
        m_manager.trackAppLaunch(null);
        await(() -> m_events.size() == 3);
        assertTrue(m_events.get(2).contains("type=visit&name=dau"));

        m_game.pause().stop().destroy(); // the game's end shuts the sender down
        // Destroying the activity stops the sender and clears its scheduler.
        assertNull(EventSender.instance.scheduler);
    }

    @Test
    public void suppressedEventsAreDroppedAndFailingOnesAfterTheirThirdTry() throws Exception {
        m_suppressed = "[[\"visit\", \"dau\"], [\"bogus\", \"x\"]]";
        m_manager.init("77");
        await(() -> m_context.getSharedPreferences("nanTrackingPrefs", 0).contains("VISIT"));
        // The pair ["visit", "dau"] is saved under the key VISIT, and the checker keeps one of the
        // two pairs served.
        assertEquals("dau", m_context.getSharedPreferences("nanTrackingPrefs", 0).getString("VISIT", null));
        assertEquals(1, SuppressionState.checker.suppressed.size());
        m_manager.onDestroy(); // the sender runs below by hand, one pass at a time

        // A dispatcher over the same sender with 15 as its second argument; each run() call is one
        // sending pass on this thread.
        TaskDispatcher sender = new TaskDispatcher(EventSender.instance, 15);
        EventSender.instance.trackEvent(tracking.NanigansEventType.VISIT, "dau");
        // A suppressed visit/dau is removed from the store without ever reaching the server.
        sender.run();
        assertNull(EventStore.findNext(m_context));
        assertTrue(m_events.isEmpty());

        // With every event answered 500, one pass tries the click three times and then drops it,
        // so the server sees three requests and the store is empty.
        m_status = 500; // each pass tries an event until it is sent or has failed three times
        EventSender.instance.trackEvent(tracking.NanigansEventType.VISIT, "click");
        sender.run();
        assertNull(EventStore.findNext(m_context));
        assertEquals(3, m_events.size());
    }
}
