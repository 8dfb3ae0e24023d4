package com.lorbeza.framework.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameStarter;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Facebook as the engine drives FacebookWrapper, from the program's start, with a graph server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FacebookWrapperTest {
    private HttpServer m_graph;
    private ShadowActivity m_activity;

    @Before
    public void startTheProgram() throws Exception {
        // Clears any signed-in user and current token a previous test left behind.
        LoginManager.signInForTest(null);
        AccessToken.setCurrentAccessToken(null);
        GameStarter.start();
        m_activity = shadowOf((Activity) ActivityManager.getActivity());
        // Drains the activities started while the game launched, so answer() sees only those
        // started by the wrapper.
        while (m_activity.getNextStartedActivityForResult() != null) {
            // the splash screen's start of the game
        }
        // Port 0 lets the system pick a free port, which the property below then passes on.
        m_graph = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        m_graph.createContext("/", exchange -> {
            // Only "me" with token tok1 or the friends path count as known and get 200 with an id
            // body; every other request gets 401 with an error body.
            boolean known = exchange.getRequestURI().toString().equals("/v1/me?access_token=tok1")
                    || exchange.getRequestURI().getPath().equals("/v1/friends");
            byte[] body = (known ? "{\"id\":\"7\"}" : "{\"error\":1}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 401, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        m_graph.start();
        System.setProperty("facebook.graph.url", "http://127.0.0.1:" + m_graph.getAddress().getPort());
        // The version path "/v1/" is what the graph paths above begin with.
        EngineStandIn.answer("FacebookWrapper.getFacebookVersion", "/v1/");
    }

    @After
    public void stopTheServer() {
        m_graph.stop(0);
        System.clearProperty("facebook.graph.url");
    }

    /** Plays the Facebook screen that the last flow started (it may start on a request's thread). */
    private void answer(int expectedRequestCode, int resultCode, Intent data) throws InterruptedException {
        // Waits up to 400 rounds of 50 ms, about 20 seconds, because a flow may start its screen
        // from a request's thread.
        for (int i = 0; i < 400 && m_activity.peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(50);
        }
        ShadowActivity.IntentForResult started = m_activity.getNextStartedActivityForResult();
        assertEquals(expectedRequestCode, started.requestCode);
        m_activity.receiveResult(started.intent, resultCode, data);
    }

    private static List<EngineStandIn.Call> waitFor(String name, int count) throws InterruptedException {
        // Returns whatever calls were recorded even if the count was never reached, so the
        // caller's get then fails.
        for (int i = 0; i < 400 && EngineStandIn.calls(name).size() < count; i++) {
            Thread.sleep(50);
        }
        return EngineStandIn.calls(name);
    }

    private static void assertCall(EngineStandIn.Call call, Object... args) {
        assertArrayEquals(args, call.args);
    }

    /**
     * Builds a token for app "app1" and user "7" with the email permission, expiring at the given
     * date and refreshed now.
     */
    private static AccessToken token(String token, Date expires) {
        return new AccessToken(token, "app1", "7", Arrays.asList("email"), null, null, null, expires, new Date(),
                expires, null);
    }

    @Test
    public void loginCancelsUntilAUserSignsInAndAKnownTokenIsCheckedAgainstTheGraph() throws Exception {
        // With 3 as second argument no data processing options are set; the next test's 8 sets
        // {"LDU"}.
        FacebookWrapper wrapper = new FacebookWrapper("app1", 3);
        assertTrue(FacebookSdk.autoLogAppEventsEnabled);
        assertTrue(FacebookSdk.advertiserIDCollectionEnabled);
        assertEquals(0, FacebookSdk.dataProcessingOptions.length);

        wrapper.login(new String[] {"email"});
        answer(0xface, Activity.RESULT_OK, null); // nobody signed in at the login screen
        LoginManager.signInForTest("tok1");
        wrapper.login(new String[] {"email"});
        answer(0xface, Activity.RESULT_OK, null);
        List<EngineStandIn.Call> calls = EngineStandIn.calls("FacebookWrapper.onFacebookAuthorizeComplete");
        // A cancelled login reports an empty token.
        assertCall(calls.get(0), "", "cancel_callback");
        assertCall(calls.get(1), "tok1", "success_callback");
        assertTrue(AccessToken.getCurrentAccessToken().getPermissions().contains("email"));

        wrapper.login(new String[] {"email"}); // the graph knows tok1
        // No login screen this time; the callback comes from a request thread, hence waitFor.
        assertCall(waitFor("FacebookWrapper.onFacebookAuthorizeComplete", 3).get(2), "tok1", "success_callback");

        // The far-future expiry keeps the token valid locally, so only the graph's 401 for an
        // unknown token refuses it.
        AccessToken.setCurrentAccessToken(token("stale", new Date(Long.MAX_VALUE)));
        wrapper.login(new String[] {"email"}); // the graph refuses it: logged out, and a new login starts
        answer(0xface, Activity.RESULT_OK, new Intent().putExtra("error", "no network"));
        assertNull(AccessToken.getCurrentAccessToken());
        // The error extra in the result turns the new login into an error_callback with an empty
        // token.
        assertCall(EngineStandIn.calls("FacebookWrapper.onFacebookAuthorizeComplete").get(3), "", "error_callback");
    }

    @Test
    public void permissionsAskForTheirKindAndDialogsNeedASession() throws Exception {
        FacebookWrapper wrapper = new FacebookWrapper("app1", 8);
        assertArrayEquals(new String[] {"LDU"}, FacebookSdk.dataProcessingOptions);
        Bundle params = new Bundle();
        params.putString("message", "Join me");
        params.putString("link", "https://example.org/dragons");

        wrapper.appRequests(1, params, new String[] {"friend"});
        // Without a session the request fails at once, with no screen started.
        assertCall(EngineStandIn.calls("FacebookWrapper.onFacebookRequestComplete").get(0), 1, "error_callback");

        LoginManager.signInForTest("tok1");
        AccessToken.setCurrentAccessToken(token("tok1", new Date(Long.MAX_VALUE)));
        // True asks for the publish kind; the result lists the requested permission together with
        // the email permission the token already had.
        wrapper.newPermissions(2, new String[] {"publish_actions"}, true);
        assertEquals("publish", LoginManager.getInstance().lastKind);
        answer(0xface, Activity.RESULT_OK, null);
        assertCall(EngineStandIn.calls("FacebookWrapper.onFacebookNewPermissionComplete").get(0), 2,
                new String[] {"publish_actions", "email"});
        wrapper.newPermissions(3, new String[] {"user_friends"}, false);
        assertEquals("read", LoginManager.getInstance().lastKind);
        // Discards the read-permission screen unanswered, so the next answer() sees the app
        // request's screen.
        m_activity.getNextStartedActivityForResult();

        wrapper.appRequests(4, params, new String[] {"friend"});
        // App requests use request code 0xface + 4 and the stream dialog 0xface + 1; a cancelled
        // result gives cancel_callback.
        answer(0xface + 4, Activity.RESULT_OK, null);
        wrapper.publishStreamDialog(5, params);
        answer(0xface + 1, Activity.RESULT_CANCELED, null);
        List<EngineStandIn.Call> calls = EngineStandIn.calls("FacebookWrapper.onFacebookRequestComplete");
        assertCall(calls.get(1), 4, "success_callback");
        assertCall(calls.get(2), 5, "cancel_callback");
    }

    @Test
    public void aGraphRequestHandsOnTheBodyOrAnEmptyAnswer() throws Exception {
        FacebookWrapper wrapper = new FacebookWrapper("app1", 0);
        String graph = System.getProperty("facebook.graph.url");
        // The callback receives the request id and the response body as it came from the server.
        wrapper.executeRequest(6, graph + "/v1/friends");
        waitFor("FacebookWrapper.onFacebookRequestComplete", 1);
        // The server refuses this path with 401, and the callback receives "{" as the answer.
        wrapper.executeRequest(7, graph + "/v1/unknown");
        List<EngineStandIn.Call> calls = waitFor("FacebookWrapper.onFacebookRequestComplete", 2);
        assertCall(calls.get(0), 6, "{\"id\":\"7\"}");
        assertCall(calls.get(1), 7, "{");
    }
}
