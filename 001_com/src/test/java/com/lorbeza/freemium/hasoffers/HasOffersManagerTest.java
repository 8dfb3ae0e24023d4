/*
 * Drives HasOffersManager against the MobileAppTracker singleton and reads back what it was given.
 * init passes the advertiser id, the conversion key and the activity, and marks an existing user
 * only when asked. init also looks up the advertising id off the main thread, so
 * awaitAdvertisingId polls for it. The numeric setters write tracker values by index, and actions
 * go through trackAction. Items queued with addMATEventItem wait for the next
 * trackActionWithItems, which sends them and clears the queue.
 */
package com.lorbeza.freemium.hasoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MobileAppTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MobileAppTracker as the engine drives HasOffersManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class HasOffersManagerTest {
    private GameActivity m_game;
    private HasOffersManager m_manager;

    @Before
    public void startTheProgram() {
        GameStarter.start();
        m_game = ActivityManager.getActivity();
        m_manager = new HasOffersManager(m_game);
    }

    /** Waits for the advertising id that init looks up off the main thread. */
    static void awaitAdvertisingId(MobileAppTracker tracker) throws InterruptedException {
        // Polls every 10 ms for at most 2000 rounds, about 20 seconds, then asserts that the id is
        // present.
        for (int i = 0; i < 2000 && !tracker.values.containsKey("GoogleAdvertisingId"); i++) {
            Thread.sleep(10);
        }
        assertNotNull(tracker.values.get("GoogleAdvertisingId"));
        // Tracking is not limited for the device, and the tracker stores this as Boolean false.
        assertEquals(false, tracker.values.get("GoogleAdTrackingLimited"));
    }

    @Test
    public void initSettersActionsAndSessionsReachTheTracker() throws Exception {
        m_manager.init("advertiser1", "conversionKey", true);
        MobileAppTracker tracker = MobileAppTracker.getInstance();
        assertEquals("advertiser1", tracker.advertiserId);
        assertEquals("conversionKey", tracker.conversionKey);
        assertSame(m_game, tracker.referralSource);
        // Passing true as init's third argument stores ExistingUser true.
        assertEquals(true, tracker.values.get("ExistingUser"));
        awaitAdvertisingId(tracker);

        // Setters take an index, not a key. Int 0 is Age and int 10 Gender; bool 1 is
        // AppAdTrackingEnabled and bool 3 DebugMode; string 2 is CurrencyCode, 8 EventAttribute5,
        // 9 FacebookUserId, 13 UserEmail and 14 UserId.
        m_manager.setInt(0, 33);
        m_manager.setInt(10, 1);
        m_manager.setBool(1, true);
        m_manager.setBool(3, false);
        m_manager.setString(2, "EUR");
        m_manager.setString(8, "fifth");
        m_manager.setString(9, "fb1");
        m_manager.setString(13, "a@b.c");
        m_manager.setString(14, "user1");
        m_manager.setString(0, "ignored"); // the age is an int setter
        m_manager.setLocation(48.8, 2.3, 35.0);
        // Copies the values and drops the three keys init writes. The equality check then covers
        // only the setters and proves that setString(0, ...) wrote nothing.
        Map<String, Object> set = new HashMap<>(tracker.values);
        set.keySet().removeAll(Arrays.asList("ExistingUser", "GoogleAdvertisingId", "GoogleAdTrackingLimited"));
        Map<String, Object> expected = new HashMap<>();
        expected.put("Age", 33);
        expected.put("Gender", 1);
        expected.put("AppAdTrackingEnabled", true);
        expected.put("DebugMode", false);
        expected.put("CurrencyCode", "EUR");
        expected.put("EventAttribute5", "fifth");
        expected.put("FacebookUserId", "fb1");
        expected.put("UserEmail", "a@b.c");
        expected.put("UserId", "user1");
        expected.put("Latitude", 48.8);
        expected.put("Longitude", 2.3);
        expected.put("Altitude", 35.0);
        assertEquals(expected, set);

        // Arguments come in the order name, reference id, revenue, currency, receipt data, receipt
        // signature.
        m_manager.trackAction("purchase", "ref1", 1.99, "USD", "receipt", "signature");
        MobileAppTracker.Action action = tracker.actions.get(0);
        assertEquals("purchase", action.name);
        assertEquals(1.99, action.revenue, 0);
        assertEquals("USD", action.currency);
        assertEquals("ref1", action.refId);
        assertEquals("receipt", action.receiptData);
        assertEquals("signature", action.receiptSignature);

        m_manager.trackSession();
        m_manager.onResume();
        // trackSession and onResume each count one session, giving 2.
        assertEquals(2, tracker.sessions);
    }

    @Test
    public void itemsWaitForTheNextActionAndKeepOnlyWhatTheirAmountsAllow() {
        m_manager.init("advertiser1", "conversionKey", false);
        MobileAppTracker tracker = MobileAppTracker.getInstance();
        // With false as init's third argument, ExistingUser is not stored.
        assertNull(tracker.values.get("ExistingUser"));
        // An empty queue sends no action at all.
        m_manager.trackActionWithItems("bundle", "ref", 1, "USD", "", ""); // no items: nothing sent
        assertTrue(tracker.actions.isEmpty());

        // Items queue until the next trackActionWithItems. A negative quantity, as for the shield
        // at -1, comes out as quantity 0 with revenue 0, even though 9.0 was given.
        m_manager.addMATEventItem("sword", 2, 1.5, 3.0, "", "b", "c", "d", "e");
        m_manager.addMATEventItem("shield", -1, 2.99, 9.0, "a1", "a2", "a3", "a4", "a5");
        m_manager.addMATEventItem("gem", 1, 0.99, 0.99, "red", "", "", "", "");
        m_manager.trackActionWithItems("bundle", "ref", 5.0, "USD", "", "");
        MATEventItem sword = tracker.actions.get(0).items.get(0);
        MATEventItem shield = tracker.actions.get(0).items.get(1);
        MATEventItem gem = tracker.actions.get(0).items.get(2);
        assertEquals(2, sword.quantity);
        assertEquals(3.0, sword.revenue, 0);
        assertNull(sword.attribute2); // an empty first attribute drops them all
        assertEquals(0, shield.quantity);
        assertEquals(0, shield.revenue, 0);
        // With a non-empty first attribute, all five attributes are kept, down to a5.
        assertEquals("a5", shield.attribute5);
        assertEquals(0.99, gem.unitPrice, 0);
        assertEquals("red", gem.attribute1);

        m_manager.trackActionWithItems("bundle", "ref", 5.0, "USD", "", ""); // the queue was sent
        // The send emptied the queue, so this call adds no action and the count stays at 1.
        assertEquals(1, tracker.actions.size());
        assertFalse(tracker.actions.get(0).items.isEmpty());
    }
}
