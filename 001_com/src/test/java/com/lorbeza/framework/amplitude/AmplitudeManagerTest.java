/*
 * Tests drive AmplitudeManager against the Amplitude client after GameStarter has started the
 * game, reading back events, identifies, user properties and revenue the client recorded. Events
 * are built in steps: beginEvent opens one, the addEventParam variants add properties, and
 * commitEvent sends it, so the tests check both the merged properties and which events actually
 * get sent.
 */
package com.lorbeza.framework.amplitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Revenue;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Amplitude as the engine drives AmplitudeManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AmplitudeManagerTest {
    private AmplitudeClient m_client;

    @Before
    public void startTheProgram() {
        // The client is static; resetting it first keeps event and identify indexes local to this
        // test.
        Amplitude.reset();
        GameStarter.start();
        m_client = Amplitude.getInstance();
    }

    /**
     * Builds a one-entry map, the form in which the manager takes event parameters and user
     * properties.
     */
    private static HashMap<String, Object> map(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void eventsUsersAndRevenueReachTheSdk() throws Exception {
        // The true argument turns on session event tracking, and foreground tracking is tied to
        // the activity's application.
        AmplitudeManager manager = new AmplitudeManager(true, "apiKey");
        assertEquals("apiKey", m_client.apiKey);
        assertTrue(m_client.trackingSessionEvents);
        assertSame(ActivityManager.getActivity().getApplication(), m_client.foregroundTracking);

        manager.beginEvent("level_up");
        // The three forms of parameter merge into one JSON object in the order added, giving
        // level, items, zone.
        manager.addEventParam(map("level", 3));
        manager.addEventParam("items", new ArrayList<>(Arrays.asList("sword", "shield")));
        manager.addEventParamObject(map("zone", "north"));
        manager.commitEvent();
        assertEquals(1, m_client.events.size());
        assertEquals("level_up", m_client.events.get(0).type);
        assertEquals("{\"level\":3,\"items\":[\"sword\",\"shield\"],\"zone\":\"north\"}",
                m_client.events.get(0).properties.toString());

        manager.overrideUserId("player1");
        // Each single property call records its own identify with a "set" entry, so "name" is
        // identify 0 and "gold" identify 1; the map form is stored as a user property set.
        manager.setUserProperty("name", "Ann");
        manager.setUserProperty("gold", 250L);
        manager.setUserProperties(map("vip", true));
        assertEquals("player1", m_client.userId);
        assertEquals("Ann", m_client.identifies.get(0).set.getString("name"));
        assertEquals(250L, m_client.identifies.get(1).set.getLong("gold"));
        assertEquals(true, m_client.userProperties.get(0).getBoolean("vip"));

        // Each argument lands in the matching Revenue field: product, quantity 3, price 0.99,
        // type, receipt, signature.
        manager.logRevenue("gems", 3, 0.99, "iap", "receipt", "signature");
        Revenue revenue = m_client.revenues.get(0);
        assertEquals("gems", revenue.productId);
        assertEquals(3, revenue.quantity);
        assertEquals(0.99, revenue.price, 0);
        assertEquals("iap", revenue.revenueType);
        assertEquals("receipt", revenue.receipt);
        assertEquals("signature", revenue.receiptSignature);
    }

    @Test
    public void onlyTheBegunEventIsSentAndOnlyOnce() {
        AmplitudeManager manager = new AmplitudeManager(false, "apiKey");
        manager.addEventParam(map("lost", 1)); // no event is being formed
        manager.commitEvent();
        manager.beginEvent("dropped");
        manager.addEventParam(map("a", 1));
        // Beginning a new event discards the unsent "dropped" event together with its parameter
        // "a".
        manager.beginEvent("kept");
        manager.addEventParam(map("b", 2));
        manager.commitEvent();
        // The second commit finds nothing pending and sends nothing, which keeps the count at 1.
        manager.commitEvent();
        assertEquals(1, m_client.events.size());
        assertEquals("kept", m_client.events.get(0).type);
        assertEquals("{\"b\":2}", m_client.events.get(0).properties.toString());
    }
}
