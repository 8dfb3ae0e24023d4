/*
 * Drives HasOffersManagerImpl from a started game and reads back what reaches the MobileAppTracker
 * instance. init sets the advertiser, the referral source and the existing-user flag, and fills in
 * the advertising id on its own a little later. Numeric setters pick a tracker field by index.
 * trackActionWithItems sends the items added before it with that action.
 */
package com.lorbeza.dex.hasoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.freemium.hasoffers.HasOffersManagerInteface;
import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MobileAppTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 002_dex MobileAppTracker manager through HasOffersManagerInteface, from the program's start;
 * the test is the host that loads it.
 */
@RunWith(RobolectricTestRunner.class)
public class HasOffersManagerImplTest {
    private GameActivity m_game;

    @Before
    public void startTheProgram() {
        GameStarter.start();
        m_game = ActivityManager.getActivity();
    }

    @Test
    public void initSettersAndMeasuredActionsReachTheTracker() throws Exception {
        HasOffersManagerInteface manager = new HasOffersManagerImpl(m_game);
        // The third argument of init lands in the tracker as ExistingUser.
        manager.init("advertiser2", "conversionKey", true);
        MobileAppTracker tracker = MobileAppTracker.getInstance();
        assertEquals("advertiser2", tracker.advertiserId);
        // The game activity itself becomes the referral source.
        assertSame(m_game, tracker.referralSource);
        assertEquals(true, tracker.values.get("ExistingUser"));
        // The advertising id arrives later, so the test polls every 10 ms, up to 2000 times, which
        // is about 20 seconds, before it asserts.
        for (int i = 0; i < 2000 && !tracker.values.containsKey("GoogleAdvertisingId"); i++) {
            Thread.sleep(10);
        }
        assertNotNull(tracker.values.get("GoogleAdvertisingId"));

        // The first argument picks the field. As the assertions show, 0 sets Age, 3 sets DebugMode
        // and 11 sets GoogleUserId.
        manager.setInt(0, 40);
        manager.setBool(3, true);
        manager.setString(11, "google1");
        // The middle value, 2.5, is the one stored as Longitude.
        manager.setLocation(1.5, 2.5, 3.5);
        manager.setGoogleAdvertisingId("adId", true);
        assertEquals(40, tracker.values.get("Age"));
        assertEquals(true, tracker.values.get("DebugMode"));
        assertEquals("google1", tracker.values.get("GoogleUserId"));
        assertEquals(2.5, tracker.values.get("Longitude"));
        assertEquals("adId", tracker.values.get("GoogleAdvertisingId"));
        assertEquals(true, tracker.values.get("GoogleAdTrackingLimited"));

        manager.trackSession();
        manager.trackAction("level", "ref1", 0, "USD", "", "");
        manager.addMATEventItem("sword", -1, 1.5, 3.0, "a1", "a2", "a3", "a4", "a5");
        manager.addMATEventItem("gem", 2, 0.5, 1.0, "", "b", "c", "d", "e");
        // The items added just before are attached to this action in the order they were added,
        // along with its ref id and receipt signature.
        manager.trackActionWithItems("bundle", "ref2", 4.0, "EUR", "receipt", "signature");
        assertEquals(1, tracker.sessions);
        assertEquals("level", tracker.actions.get(0).name);
        MobileAppTracker.Action bundle = tracker.actions.get(1);
        assertEquals("ref2", bundle.refId);
        assertEquals("signature", bundle.receiptSignature);
        MATEventItem sword = bundle.items.get(0);
        MATEventItem gem = bundle.items.get(1);
        // The sword was added with quantity -1 and is stored with quantity 0.
        assertEquals(0, sword.quantity);
        assertEquals("a5", sword.attribute5);
        assertEquals(2, gem.quantity);
        // The fourth argument of addMATEventItem, 1.0 for the gem, becomes its revenue.
        assertEquals(1.0, gem.revenue, 0);
        assertNull(gem.attribute2);
        manager.trackActionWithItems("bundle", "ref3", 4.0, "EUR", "", "");
        // This second call, with an empty receipt and signature, adds no action, so the count
        // stays at 2.
        assertEquals(2, tracker.actions.size());
    }
}
