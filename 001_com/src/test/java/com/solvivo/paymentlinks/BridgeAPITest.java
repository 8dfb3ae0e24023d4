/*
 * Exercises BridgeAPI against a local CheckoutServer, the way a game calls it after start-up.
 * Setup starts the server and the game, then initializes the SDK with the key pk_test and the
 * player id player7. It waits until the purchase listener has heard onInitialized and
 * checkCapabilities gives a value. The listener only stores price points or their error in
 * volatile fields, which the tests then await. What reached the server is read back per path
 * through requests, with each request's token and body.
 */
package com.solvivo.paymentlinks;

import static com.lorbeza.framework.solvivo.CheckoutServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import app.analytics.CallbackHolder;
import app.analytics2.AnalyticsHandler;
import app.checkout.AppLogger;
import app.checkout2.CheckoutPluginBase;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.framework.solvivo.CheckoutServer;
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase;
import com.solvivo.paymentlinks.models.ConfigModel;
import com.solvivo.paymentlinks.models.ErrorMessage;
import com.solvivo.paymentlinks.models.OrderResponseModel;
import com.solvivo.paymentlinks.models.PricePointsModel;

import java.util.Arrays;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's entry point as a game calls it: price points, options, remote logs and events. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAPITest {
    private CheckoutServer m_server;
    private GameActivity m_game;
    private final BridgeAPI m_api = new BridgeAPI();
    /**
     * These fields are set from the listener's callbacks and read by the await conditions, hence
     * volatile.
     */
    private volatile boolean m_initialized;
    private volatile PricePointsModel m_pricePoints;
    private volatile ErrorMessage m_pricePointsError;

    @Before
    public void initializeTheSdk() {
        m_server = CheckoutServer.start();
        GameStarter.start();
        m_game = ActivityManager.getActivity();
        m_api.init(m_game, new ConfigModel("pk_test", "sandbox"), "player7", new ICheckoutPurchase() {
            public void onInitialized() { m_initialized = true; }
            public void onInitializeFailed(ErrorMessage error) {}
            public void onPurchaseSuccess(OrderResponseModel data) {}
            public void onPurchaseFailed(ErrorMessage error) {}
            public void onPricePointsSuccess(PricePointsModel data) { m_pricePoints = data; }
            public void onPricePointsFail(ErrorMessage error) { m_pricePointsError = error; }
        });
        // checkCapabilities can give null here, so setup waits for a value as well as for
        // onInitialized.
        await(() -> m_initialized && m_api.checkCapabilities() != null);
    }

    /**
     * A web-view plugin that is always available and does nothing when setting up a checkout.
     * Registering it is what lets the web-view browser mode be chosen.
     */
    private static CheckoutPluginBase webViewPlugin() {
        return new CheckoutPluginBase() {
            public LifecycleObserver getViewModelStore() { return new LifecycleObserver() {}; }
            public String getPluginName() { return "plugin_checkout_webview"; }
            public void setupCheckout(CheckoutActivity activity, Bundle params) {}
            public boolean isAvailable(Context context) { return true; }
        };
    }

    @Test
    public void pricePointsComeFromTheServer() {
        m_api.getPricePoints();
        await(() -> m_pricePoints != null);
        // The server's price arrives already formatted with a comma decimal. The SDK key is sent
        // as the request token.
        assertEquals("1,89 EUR", m_pricePoints.getPricingPoints().get(0).getFormattedPrice());
        assertEquals("EUR", m_pricePoints.getPricingPointData().getCurrencyCode());
        assertEquals("pk_test", m_server.requests("/price-points").get(0).token);
    }

    @Test
    public void aFailedPricePointsRequestReports1006() {
        // A 503 from the price-points endpoint is reported as error 1006, and no price points are
        // delivered.
        m_server.pricePointsStatus = 503;
        m_api.getPricePoints();
        await(() -> m_pricePointsError != null);
        assertEquals(1006, m_pricePointsError.getCode());
        assertNull(m_pricePoints);
    }

    @Test
    public void optionsChangeHowTheCheckoutOpens() {
        assertEquals("v1.5.0", m_api.getSdkVersion());
        assertTrue(m_api.checkCapabilities());
        assertTrue(m_api.setDebugMode(true));

        // No web view plugin is registered; the Custom Tab one is, but no browser offers it here.
        assertEquals("external", m_api.setBrowserMode("webview"));
        assertEquals("cct", m_api.setBrowserMode("cct"));
        // The cct mode is kept even though no browser here offers it, so the capability check now
        // fails.
        assertFalse(m_api.checkCapabilities());
        // registerPlugin answers with the names of all registered plugins in order, the new one
        // last.
        assertEquals(Arrays.asList("plugin_checkout_external", "plugin_checkout_chrome_tab", "plugin_checkout_webview"),
                m_api.registerPlugin(webViewPlugin()));
        assertEquals("webview", m_api.setBrowserMode("webview"));
        // With the web-view plugin registered, the webview mode is accepted and checks as capable.
        assertTrue(m_api.checkCapabilities());

        // Checkout service mode is refused until the app holds FOREGROUND_SERVICE.
        assertFalse(m_api.setCheckoutServiceMode(true));
        shadowOf(m_game.getApplication()).grantPermissions("android.permission.FOREGROUND_SERVICE");
        assertTrue(m_api.setCheckoutServiceMode(true));

        assertTrue(m_api.setPortraitOrientationLock(true));
        m_api.openSubscriptionManager("https://pay.example/subscriptions");
        Intent intent = shadowOf(m_game).getNextStartedActivity();
        // The subscription manager opens CheckoutActivity with the URL under the url_key extra.
        // The orientation lock set just before shows up as the screen's portrait orientation.
        assertEquals("https://pay.example/subscriptions", intent.getStringExtra("url_key"));
        CheckoutActivity screen = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        m_api.setPortraitOrientationLock(false);
    }

    @Test
    public void logsAtTheServersLevelAndEventsReachTheServer() throws Exception {
        // Given the server's warn level, the message at level 4 is held back while the one at
        // level 2 is sent.
        AppLogger.INSTANCE.logEvent(4, "Test.info", "not sent at warn");
        AppLogger.INSTANCE.logEvent(2, "Test.error", "sent at warn");
        AnalyticsHandler.INSTANCE.sendEvent("TEST_EVENT", "an event", 0, null);
        // Log and event uploads happen apart from the test thread, so the test waits until both
        // endpoints have seen a request.
        await(() -> !m_server.requests("/events").isEmpty() && !m_server.requests("/logs").isEmpty());

        JSONObject log = new JSONObject(m_server.requests("/logs").get(0).body);
        assertEquals("Test.error", log.getJSONObject("event").getString("sourceName"));
        assertEquals("player7", log.getString("customerId"));
        // Every log request is checked, not only the first, so the held-back message was not sent
        // in any later upload either.
        for (CheckoutServer.Request request : m_server.requests("/logs")) {
            assertFalse(request.body.contains("Test.info"));
        }
        CheckoutServer.Request event = m_server.requests("/events").get(0);
        // Analytics events carry the SDK key as their token, like the price-points request.
        assertEquals("pk_test", event.token);
        assertEquals("TEST_EVENT", new JSONObject(event.body).getString("eventName"));
    }

    @Test
    public void anOrderFromADeepLinkKeepsTheCentsOfItsTotal() {
        CheckoutPluginBase plugin = webViewPlugin();
        plugin.setCallback(new CallbackHolder(error -> Unit.INSTANCE));
        // The products parameter is an empty JSON array. totalSum 4.99 must come out as exactly
        // 4.99, so the delta is 0.
        plugin.handleDeepLink(Uri.parse("https://pay.example/done?status=success&orderId=o1&products=%5B%5D&totalSum=4.99"));
        assertEquals(4.99, plugin.getResult().getOrderResponseModel().getPrice(), 0);
    }

    @Test
    public void aDeepLinkThatStartsTheCheckoutScreenAnewClosesIt() {
        // A deep link in the app's own scheme that reaches CheckoutActivity as its start intent
        // makes the screen finish at once.
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("acnative-com.lorbeza://action?status=success"));
        CheckoutActivity screen = Robolectric.buildActivity(CheckoutActivity.class, deepLink).setup().get();
        assertTrue(screen.isFinishing());
    }
}
