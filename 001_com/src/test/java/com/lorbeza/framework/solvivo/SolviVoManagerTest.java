/*
 * Drives the web checkout through the checkout manager from a started game, with CheckoutServer
 * answering every backend call. Each test resets the server and the SDK's config-loaded flag, then
 * calls initialize, which boots against the server; after that, openCheckout makes the manager
 * start CheckoutActivity. The tests then run that activity and CheckoutService through their
 * lifecycles with Robolectric controllers, which starts the order check. Results are read from the
 * engine callbacks recorded under the manager's native method names. Because callbacks arrive from
 * worker threads, tests wait with await on the recorded call counts instead of asserting straight
 * away.
 */
package com.lorbeza.framework.solvivo;

import static com.lorbeza.framework.solvivo.CheckoutServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.net.Uri;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameStarter;
import com.solvivo.paymentlinks.CheckoutActivity;
import com.solvivo.paymentlinks.CheckoutService;
import com.solvivo.paymentlinks.config.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPackageManager;

/** The web checkout as the engine drives SolviVoManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class SolviVoManagerTest {
    private CheckoutServer m_server;
    private SolviVoManager m_manager;

    @Before
    public void startTheProgram() {
        // The server is reset before the program starts, so the SDK reads the current
        // checkout.server address and fresh answers.
        m_server = CheckoutServer.start();
        // Clears the SDK's loaded flag so that this test's initialize has to boot again, and the
        // assert in the first test shows a new load.
        ConfigManager.INSTANCE.setConfigLoaded(false);
        GameStarter.start();
        m_manager = new SolviVoManager();
    }

    /**
     * How many times the engine has been called under this native method name so far.
     */
    private static int count(String name) {
        return EngineStandIn.calls(name).size();
    }

    private void initialize() {
        // The arguments are the checkout token, the environment and the customer id; all three
        // show up in the boot request's header and query.
        m_manager.initialize("pk_test", "sandbox", "player7");
        await(() -> count("SolviVoManager.nativeOnInitialized") == 1);
    }

    /** Opens a checkout and returns the started CheckoutActivity's intent. */
    private Intent openCheckout() {
        m_manager.openCheckout("p42", "https://pay.example/checkout/sess-9#offer");
        // A one-element array lets the lambda keep the intent it took. Started intents that have
        // no component are skipped, because getNextStartedActivity removes each one it returns.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(ActivityManager.getActivity()).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return started[0];
    }

    @Test
    public void initializeBootsAgainstTheServer() {
        initialize();
        // The token travels in the X-Checkout-Token header, while environment, customerId and the
        // app's package name go in the query.
        CheckoutServer.Request boot = m_server.requests("/mobile/v4/boot").get(0);
        assertEquals("GET", boot.method);
        assertEquals("pk_test", boot.token);
        assertTrue(boot.query, boot.query.contains("environment=sandbox"));
        assertTrue(boot.query, boot.query.contains("customerId=player7"));
        assertTrue(boot.query, boot.query.contains("packageName=com.lorbeza.dragons"));
        assertTrue("debug mode", ConfigManager.INSTANCE.getConfigLoaded());
    }

    @Test
    public void aFailedBootReportsInitializeFailed() {
        // A 500 answer to boot makes initialize fail, with the fixed message asserted below and no
        // success callback.
        m_server.bootStatus = 500;
        m_manager.initialize("pk_test", "production", "player7");
        await(() -> count("SolviVoManager.nativeOnInitializeFailed") == 1);
        assertEquals("Failed to initialize checkout. Check configuration values.",
                EngineStandIn.calls("SolviVoManager.nativeOnInitializeFailed").get(0).arg(0));
        assertEquals(0, count("SolviVoManager.nativeOnInitialized"));
    }

    @Test
    public void openCheckoutFailsBeforeInitAndOnABadPurchaseId() {
        // Before initialize the failure is reported at once with code 0, so no await is needed.
        m_manager.openCheckout("p42", "https://pay.example/checkout/sess-9#offer");
        EngineStandIn.Call call = EngineStandIn.calls("SolviVoManager.nativeOnPurchaseFailed").get(0);
        assertEquals(0, call.arg(0));
        assertEquals("SDK not initialized", call.arg(1));

        initialize();
        // "x42" does not match the boot rule ^p\d+$, so the purchase fails with code 5000 and no
        // activity is started.
        m_manager.openCheckout("x42", "https://pay.example/checkout/sess-9#offer");
        await(() -> count("SolviVoManager.nativeOnPurchaseFailed") == 2);
        call = EngineStandIn.calls("SolviVoManager.nativeOnPurchaseFailed").get(1);
        assertEquals(5000, call.arg(0));
        assertEquals("Invalid purchaseId", call.arg(1));
        assertNull(shadowOf(ActivityManager.getActivity()).getNextStartedActivity());
    }

    @Test
    public void openCheckoutStartsTheCheckoutScreenWithTheCheckoutUrl() {
        initialize();
        Intent intent = openCheckout();
        assertEquals(CheckoutActivity.class.getName(), intent.getComponent().getClassName());
        // The checkout URL keeps its session path and gains the token as cot, the platform, the
        // browserType from boot's browserMode and the app's redirect URL.
        Uri url = Uri.parse(intent.getStringExtra("url_key"));
        assertEquals("/checkout/sess-9", url.getPath());
        assertEquals("pk_test", url.getQueryParameter("cot"));
        assertEquals("android", url.getQueryParameter("platform"));
        assertEquals("external", url.getQueryParameter("browserType"));
        assertEquals("acnative-com.lorbeza://action", url.getQueryParameter("redirectUrl"));
    }

    /** The screen opens the browser and the service; the player comes back; the order is unpaid. */
    @Test
    public void theCheckoutScreenOpensTheBrowserAndAnUnpaidOrderFails() {
        initialize();
        // CheckoutActivity starts CheckoutService as shown below, so the foreground-service
        // permission is granted first.
        shadowOf(ActivityManager.getActivity().getApplication()).grantPermissions("android.permission.FOREGROUND_SERVICE");
        Intent intent = openCheckout();
        String url = intent.getStringExtra("url_key");
        ActivityController<CheckoutActivity> screen = Robolectric.buildActivity(CheckoutActivity.class, intent).setup();

        Intent browser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        assertEquals(CheckoutService.class.getName(),
                shadowOf(screen.get()).getNextStartedService().getComponent().getClassName());

        // The redirect says success, but the result comes from the order query: the server still
        // answers "created", so the purchase fails with 3000.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("acnative-com.lorbeza://action?status=success"
                + "&orderId=o1&purchaseId=p42&products=%5B%5D")));
        // Pausing and resuming after the redirect makes the screen finish; the later destroy does
        // not itself report a result.
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();

        await(() -> count("SolviVoManager.nativeOnPurchaseFailed") == 1);
        EngineStandIn.Call call = EngineStandIn.calls("SolviVoManager.nativeOnPurchaseFailed").get(0);
        assertEquals(3000, call.arg(0));
        assertEquals("Purchase canceled", call.arg(1));
        // The order lookup path is built from the purchase id, the customer id and the session id
        // taken from the checkout URL's last path segment.
        assertTrue(m_server.requests("/orders/p42/player/player7/session/sess-9").size() >= 1);
    }

    /** In the default mode the checkout opens as a Trusted Web Activity of a Custom Tabs browser. */
    @Test
    public void aTwaCheckoutOpensInTheBrowser() {
        // With browserMode "twa", the checkout needs a browser that both handles http VIEW intents
        // and offers a Custom Tabs service, so both are registered and a bind returns a plain
        // Binder.
        m_server.browserMode = "twa";
        android.app.Application app = ActivityManager.getActivity().getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        ComponentName tabs = new ComponentName("org.browser", "org.browser.TabsService");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, view);
        packages.addServiceIfNotPresent(tabs);
        packages.addIntentFilterForService(tabs, new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        shadowOf(app).setComponentNameAndServiceForBindService(tabs, new Binder());

        initialize();
        ActivityController<CheckoutActivity> screen =
                Robolectric.buildActivity(CheckoutActivity.class, openCheckout()).setup();
        Intent[] twa = new Intent[1];
        // The launch comes after the Custom Tabs service binds, which happens asynchronously, so
        // the test waits for it.
        await(() -> (twa[0] = shadowOf(screen.get()).getNextStartedActivity()) != null);
        assertEquals("org.browser", twa[0].getPackage());
        assertTrue(twa[0].getBooleanExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", false));
        assertEquals("twa", twa[0].getData().getQueryParameter("browserType"));

        screen.pause().resume().pause().stop().destroy();
        // The order stays unpaid, so after the screen's lifecycle ends the purchase fails once.
        await(() -> count("SolviVoManager.nativeOnPurchaseFailed") == 1);
    }

    @Test
    public void theCheckoutServiceRunsInTheForegroundWithItsNotification() {
        initialize();
        // The service is created and sent one start command directly, without going through a
        // checkout screen.
        ServiceController<CheckoutService> service = Robolectric.buildService(CheckoutService.class).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(3000, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("ac_checkout_service_channel_id", notification.getChannelId());
        // The expected small icon is a fixed resource id compared as a raw number.
        assertEquals(2131231048, notification.getSmallIcon().getResId());
        assertEquals("Dragons checkout is in process.", shadowOf(notification).getContentText());
        NotificationManager manager = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(notification.getChannelId(), manager.getNotificationChannel("ac_checkout_service_channel_id").getId());
    }

    @Test
    public void aChargedOrderReportsThePurchase() {
        // A charge_succeed order reports its orderId and bundleSKU to the engine together with the
        // purchase id from openCheckout.
        m_server.orderAnswer = "{\"state\":\"charge_succeed\",\"orderId\":\"o-77\",\"bundleSKU\":\"gems_100\"}";
        initialize();
        ActivityController<CheckoutActivity> screen =
                Robolectric.buildActivity(CheckoutActivity.class, openCheckout()).setup();
        screen.pause().resume().pause().stop().destroy();

        await(() -> count("SolviVoManager.nativeOnPurchaseSuccess") == 1);
        EngineStandIn.Call call = EngineStandIn.calls("SolviVoManager.nativeOnPurchaseSuccess").get(0);
        assertEquals("o-77", call.arg(0));
        assertEquals("gems_100", call.arg(1));
        assertEquals("p42", call.arg(2));

        // The next checkout of the session is validated too.
        m_server.orderAnswer = "{\"state\":\"payment_canceled\"}";
        Robolectric.buildActivity(CheckoutActivity.class, openCheckout()).setup().pause().resume().pause().stop().destroy();
        await(() -> count("SolviVoManager.nativeOnPurchaseFailed") == 1);
        assertEquals("Purchase already canceled", EngineStandIn.calls("SolviVoManager.nativeOnPurchaseFailed").get(0).arg(1));
    }

    @Test
    public void anOrderStillPendingAtTheTimeoutCancelsTheSession() {
        // charge_pending never settles, so once order validation gives up, the SDK cancels the
        // session and reports a failure.
        m_server.orderAnswer = "{\"state\":\"charge_pending\"}";
        initialize();
        ActivityController<CheckoutActivity> screen =
                Robolectric.buildActivity(CheckoutActivity.class, openCheckout()).setup();
        screen.pause().resume().pause().stop().destroy();

        await(() -> count("SolviVoManager.nativeOnPurchaseFailed") == 1);
        CheckoutServer.Request cancel = m_server.requests("/session/cancel").get(0);
        assertEquals("POST", cancel.method);
        // The cancel request uses the session id from the checkout URL as its Bearer token.
        assertEquals("Bearer sess-9", cancel.authorization);
        assertEquals("Purchase canceled", EngineStandIn.calls("SolviVoManager.nativeOnPurchaseFailed").get(0).arg(1));
    }
}
