/*
 * Checks how ApsalarManager passes keys to the Apsalar SDK and builds events. createEvent hands
 * out an id, addParameter fills that event's parameters by type, and recordEvent sends the event
 * by id or by name. Each recorded SDK event holds a name and a JSON object of its parameters,
 * which the tests read back. The second test shows that name lookup picks the first event created
 * with that name and that an empty Facebook id is not passed on.
 */
package com.lorbeza.freemium.apsalar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.apsalar.sdk.Apsalar;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameStarter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Apsalar as the engine drives ApsalarManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ApsalarManagerTest {
    private ApsalarManager m_manager;

    @Before
    public void startTheProgram() {
        Apsalar.reset();
        GameStarter.start();
        // Built on the started game activity after the SDK reset, so each test builds its events
        // on a fresh manager.
        m_manager = new ApsalarManager(ActivityManager.getActivity());
    }

    @Test
    public void eventsBuiltByIdAreRecordedWithTheirParameters() throws Exception {
        m_manager.init("apiKey", "secret", "fb123");
        assertEquals("apiKey", Apsalar.apiKey);
        assertEquals("secret", Apsalar.secret);
        assertEquals("fb123", Apsalar.fbAppId);
        assertNotNull(m_manager.getDeviceId());
        assertEquals(Apsalar.getSessionId(), m_manager.getSessionId());
        assertNotNull(m_manager.getSessionId());
        // Device and session ids come from the SDK, and the keyspace comes back as "ANDI".
        assertEquals("ANDI", m_manager.getKeyspace());

        assertFalse(m_manager.hasEvents());
        int level = m_manager.createEvent("level_up");
        int buy = m_manager.createEvent("purchase");
        // Ids are handed out in creation order from zero: level is 0 and buy is 1.
        assertEquals(0, level);
        assertEquals(1, buy);
        assertTrue(m_manager.hasEvents());
        m_manager.addParameter(level, "won", true);
        m_manager.addParameter(level, "map", "forest");
        m_manager.addParameter(level, "level", 7);
        // Double and float parameters both read back as JSON doubles; 0.5f compares exactly to
        // 0.5.
        m_manager.addParameter(buy, "price", 1.99);
        m_manager.addParameter(buy, "discount", 0.5f);
        m_manager.recordEvent(level);
        // One event is recorded by id and one by name, and both reach the SDK in call order.
        m_manager.recordEvent("purchase");

        assertEquals(2, Apsalar.events.size());
        assertEquals("level_up", Apsalar.events.get(0).name);
        JSONObject levelJson = Apsalar.events.get(0).json;
        assertTrue(levelJson.getBoolean("won"));
        assertEquals("forest", levelJson.getString("map"));
        assertEquals(7, levelJson.getInt("level"));
        assertEquals("purchase", Apsalar.events.get(1).name);
        assertEquals(1.99, Apsalar.events.get(1).json.getDouble("price"), 0);
        assertEquals(0.5, Apsalar.events.get(1).json.getDouble("discount"), 0);
    }

    @Test
    public void aNameRecordsItsFirstEventOnlyAndAnEmptyFacebookIdIsNotRegistered() throws Exception {
        m_manager.init("apiKey", "secret", "");
        assertNull(Apsalar.fbAppId);

        int first = m_manager.createEvent("bonus");
        // A second event with the same name gets its own id, here 1, with its own parameters.
        int second = m_manager.createEvent("bonus");
        m_manager.addParameter(first, "n", 1);
        m_manager.addParameter(second, "n", 2);
        // Recording by name sends only the first "bonus" event, the one with n equal to 1, and an
        // unknown name records nothing.
        m_manager.recordEvent("bonus");
        m_manager.recordEvent("unknown");
        assertEquals(1, Apsalar.events.size());
        assertEquals(1, Apsalar.events.get(0).json.getInt("n"));
    }
}
