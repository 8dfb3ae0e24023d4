/*
 * Drives HelpShiftManager after GameStarter.start() and checks each call through the static fields
 * the Helpshift class exposes. Login and logout set and clear the user map. Breadcrumbs build up
 * in order and then clear. showConversation and showFAQs each record a screen name and a config
 * map. A Helpshift push sent through Pushes.message must then come back as a single unread-count
 * event that EngineStandIn records.
 */
package com.lorbeza.framework.helpshift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.helpshift.Helpshift;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.framework.firebase.Pushes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Helpshift support as the engine drives HelpShiftManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class HelpShiftManagerTest {
    @Test
    public void userBreadcrumbsScreensAndUnreadCountGoThroughTheSdk() throws Exception {
        GameStarter.start();
        HelpShiftManager manager = new HelpShiftManager();

        // A successful login stores the three values under userId, userName and userEmail, as the
        // next assertion spells out.
        assertTrue(manager.login("u1", "Ann", "ann@example.com"));
        assertEquals(Map.of("userId", "u1", "userName", "Ann", "userEmail", "ann@example.com"), Helpshift.user);
        // An empty id with an empty email is refused with false, and the user set by the earlier
        // login is left in place until logout clears it to null.
        assertFalse(manager.login("", "Bob", ""));
        manager.logout();
        assertNull(Helpshift.user);

        manager.leaveBreadCrumb("shop");
        manager.leaveBreadCrumb("battle");
        assertEquals(List.of("shop", "battle"), Helpshift.breadCrumbs);
        manager.clearBreadCrumbs();
        assertTrue(Helpshift.breadCrumbs.isEmpty());
        manager.setSDKLanguage("fr");
        assertEquals("fr", Helpshift.language);

        HashMap<String, String> metadata = new HashMap<>(Map.of("vip", "yes"));
        String[] tags = {"payer"};
        HashMap<String, Object> fields = new HashMap<>();
        // A custom issue field is given as a two-element list of type then value, so [n, 12] must
        // reach the SDK as the map {type: n, value: 12} under the cifs key.
        fields.put("level", new ArrayList<Object>(List.of("n", 12)));
        manager.showConversation(true, metadata, tags, fields, "Hello");
        assertEquals("conversation", Helpshift.shownScreen);
        Map<String, Object> config = Helpshift.shownConfig;
        assertEquals(true, config.get("fullPrivacy"));
        assertEquals(metadata, config.get("customMetadata"));
        // Identity, not equality: the tags array is expected to be passed to the SDK by reference.
        assertTrue(config.get("tags") == tags);
        assertEquals(Map.of("level", Map.of("type", "n", "value", 12)), config.get("cifs"));
        assertEquals("Hello", config.get("conversationPrefillText"));
        // showFAQs takes no prefill text, so the config has no conversationPrefillText key at all,
        // and fullPrivacy follows the first argument, here false.
        manager.showFAQs(false, metadata, tags, new HashMap<>());
        assertEquals("faqs", Helpshift.shownScreen);
        assertEquals(false, Helpshift.shownConfig.get("fullPrivacy"));
        assertFalse(Helpshift.shownConfig.containsKey("conversationPrefillText"));
        // An empty prefill string is also left out of the config rather than stored as "".
        manager.showConversation(false, metadata, tags, new HashMap<>(), "");
        assertFalse(Helpshift.shownConfig.containsKey("conversationPrefillText"));

        // A Helpshift push, through FirebaseMessagingManager, is unread until a conversation is shown.
        Pushes.message(new Intent().putExtra("from", "1234567").putExtra("origin", "helpshift"));
        // Exactly one notifyEventOccurred call is expected, with count 1 and fromCache false,
        // because the push above is still unread.
        manager.retrieveNotificationCount(true);
        List<EngineStandIn.Call> events = EngineStandIn.calls("AndroidHelpshiftDelegate.notifyEventOccurred");
        assertEquals(1, events.size());
        assertEquals("receivedUnreadMessageCount", events.get(0).arg(0));
        assertEquals(Map.of("count", 1, "fromCache", false), events.get(0).arg(1));
    }
}
