/*
 * Starts the game and feeds Firebase push events through Pushes to the services the manifest
 * declares, then checks what reaches FirebaseMessagingManager, RemoteNotificationManager,
 * FirebaseInstanceManager and Helpshift. Tokens travel from the fetch or from a NEW_TOKEN event to
 * every registered listener. Messages from topic senders are forwarded to the engine, and messages
 * from Helpshift go to Helpshift. Engine calls are read back through EngineStandIn.
 */
package com.lorbeza.framework.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.helpshift.Helpshift;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameStarter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push tokens and messages from the program's start, with Firebase's part played by Pushes. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {
    @Before
    public void startTheProgram() {
        GameStarter.start();
    }

    /**
     * Keeps only the notifyMessageReceived calls made on this instance, so calls on any other
     * RemoteNotificationManager do not count.
     */
    private static List<EngineStandIn.Call> forwarded(RemoteNotificationManager remote) {
        List<EngineStandIn.Call> calls = new ArrayList<>();
        for (EngineStandIn.Call call : EngineStandIn.calls("RemoteNotificationManager.notifyMessageReceived")) {
            if (call.receiver == remote) {
                calls.add(call);
            }
        }
        return calls;
    }

    @Test
    public void theFetchedTokenReachesEveryListenerAndOnlyAChangedTokenIsHandedOn() throws Exception {
        // As GameEngineApplication.setupFirebase does; HelpshiftFirebaseListener is registered.
        Helpshift.pushToken = null;
        // The stored token and Helpshift's are cleared first, so the later asserts prove that the
        // fetch set both.
        FirebaseMessagingManager.setDeviceToken("");
        FirebaseMessagingManager.setupToken(RuntimeEnvironment.getApplication());
        // setupToken only starts the fetch; the listeners run once it is finished here.
        Pushes.finishTokenFetch();
        String token = FirebaseMessaging.getInstance().a();
        assertFalse(token.isEmpty());
        assertEquals(token, FirebaseMessagingManager.getDeviceToken());
        assertEquals(token, Helpshift.pushToken);

        String changed = UUID.randomUUID().toString();
        Pushes.deliver("com.google.firebase.MESSAGING_EVENT",
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", changed));
        assertEquals(changed, FirebaseMessagingManager.getDeviceToken());
        assertEquals(changed, Helpshift.pushToken);

        Helpshift.pushToken = null;
        // Delivering the same token again leaves Helpshift untouched, so only a changed token is
        // handed on.
        Pushes.deliver("com.google.firebase.MESSAGING_EVENT",
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", changed));
        assertNull(Helpshift.pushToken);
    }

    @Test
    public void topicMessagesReachTheEngineAndHelpshiftPushesReachHelpshift() throws Exception {
        RemoteNotificationManager remote = new RemoteNotificationManager();

        Pushes.message(new Intent().putExtra("from", "/topics/news")
                .putExtra("google.message_id", "0:17").putExtra("reward", "gems"));
        Pushes.message(new Intent().putExtra("from", "/topics/news").putExtra("message_id", "m2"));
        List<EngineStandIn.Call> calls = forwarded(remote);
        assertEquals(2, calls.size());
        // google.message_id is taken as the id, and the data map keeps only the remaining extras,
        // here reward; the second message falls back to message_id.
        assertEquals("0:17", calls.get(0).arg(0));
        assertEquals(Map.of("reward", "gems"), calls.get(0).arg(1));
        assertEquals("m2", calls.get(1).arg(0));

        int pushes = Helpshift.pushes.size();
        // A numeric sender is not a topic, so the engine count stays at 2 while Helpshift gets the
        // push.
        Pushes.message(new Intent().putExtra("from", "1234567").putExtra("origin", "helpshift"));
        assertEquals(2, forwarded(remote).size());
        assertEquals(pushes + 1, Helpshift.pushes.size());
        assertEquals("helpshift", Helpshift.pushes.get(pushes).get("origin"));
        // A message with no sender is dropped, and the other listeners still hear it.
        Pushes.message(new Intent().putExtra("origin", "helpshift"));
        assertEquals(2, forwarded(remote).size());
        assertEquals(pushes + 2, Helpshift.pushes.size());

        // Once removed, the instance hears nothing more.
        FirebaseMessagingManager.removeFirebaseListener(remote);
        Pushes.message(new Intent().putExtra("from", "/topics/news").putExtra("message_id", "m3"));
        assertEquals(2, forwarded(remote).size());
    }

    @Test
    public void topicSubscriptionsReachMessaging() {
        RemoteNotificationManager remote = new RemoteNotificationManager();
        // Subscription calls go through the instance even after it is removed as a listener.
        FirebaseMessagingManager.removeFirebaseListener(remote);

        remote.subscribeToTopic("events");
        // The subscription completes only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.getInstance().h.getResult().subscribed().contains("events"));
        remote.unsubscribeFromTopic("events");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FirebaseMessaging.getInstance().h.getResult().subscribed().contains("events"));
    }

    @Test
    public void aLegacyTokenRefreshReachesTheInstanceListenersAndIsTraced() throws Exception {
        // With debug answered true, the refresh is written to the log.
        EngineStandIn.answer("Application.isDebug", true);
        List<String> tokens = new ArrayList<>();
        IFirebaseInstanceListener listener = (context, token) -> tokens.add(token);
        FirebaseInstanceManager.addFirebaseListener(listener);

        Pushes.deliver("com.google.firebase.INSTANCE_ID_EVENT", new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        // The listener is removed after delivery, so it must have received the token synchronously
        // during it.
        FirebaseInstanceManager.removeFirebaseListener(listener);

        String token = FirebaseInstanceManager.GetToken();
        assertEquals(List.of(token), tokens);
        boolean traced = false;
        // Scans the whole log, because other lines may come before or after the traced one.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            traced |= item.msg.equals("Refreshed token: " + token);
        }
        assertTrue(traced);
    }
}
