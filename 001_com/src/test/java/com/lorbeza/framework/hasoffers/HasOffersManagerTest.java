/*
 * Checks that the application class started Tune and that HasOffersManager passes events, items
 * and user values through to the Tune instance, from the program's start onward. Setup clears
 * recorded events, while the values set earlier by the application stay. init reads the ids
 * through HconfHelper.readNetwork, answered here from a map. setInt, setBool and setString pick
 * the Tune field by number.
 */
package com.lorbeza.framework.hasoffers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.tune.Tune;
import com.tune.TuneEvent;
import com.tune.TuneEventItem;
import com.tune.TuneGender;

import java.util.Map;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Tune as the application class and the engine drive HasOffersManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class HasOffersManagerTest {
    private ActivityController<GameActivity> m_game;
    private Tune m_tune;

    @Before
    public void startTheProgram() {
        m_game = GameStarter.start();
        m_tune = Tune.getInstance();
        m_tune.events.clear();
    }

    @Test
    public void theApplicationStartsTuneAndTheEngineMeasuresEventsAndSetsValues() throws Exception {
        assertEquals("dragons-advertiser", m_tune.advertiserId);
        assertEquals("dragons-conversion-key", m_tune.conversionKey);
        assertEquals(RuntimeEnvironment.getApplication(), m_tune.context);
        // Resumes counted so far; the pause and resume then add exactly one.
        int resumed = m_tune.activitiesResumed;
        m_game.pause().resume();
        assertEquals(resumed + 1, m_tune.activitiesResumed);

        Map<String, String> network = Map.of("hasoffers advertiser id", "adv9", "hasoffers conversion key", "key9");
        // Each readNetwork call is answered with the map entry for its first argument.
        EngineStandIn.answer("HconfHelper.readNetwork", (Function<Object[], Object>) args -> network.get(args[0]));
        HasOffersManager manager = new HasOffersManager();
        manager.init(true);
        assertEquals("adv9", m_tune.advertiserId);
        assertEquals("key9", m_tune.conversionKey);
        assertTrue(m_tune.existingUser);
        // The advertising id can arrive after init returns, so it is polled up to 400 times 50 ms,
        // about 20 seconds.
        for (int i = 0; i < 400 && m_tune.googleAdvertisingId == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull(m_tune.googleAdvertisingId);

        manager.measureEvent("level", "ref1", 1.5, "EUR");
        TuneEvent level = m_tune.events.get(0);
        assertEquals("level", level.eventName);
        assertEquals("ref1", level.advertiserRefId);
        assertEquals(1.5, level.revenue, 0);
        assertEquals("EUR", level.currencyCode);

        manager.setInt(0, 30);
        // Key 5 with value 1 gives FEMALE.
        manager.setInt(5, 1);
        manager.setBool(1, false);
        manager.setBool(3, true);
        manager.setString(2, "USD");
        manager.setString(9, "user9");
        manager.setString(8, "a@b.c");
        // The first argument goes to altitude, the second to latitude and the third to longitude.
        manager.setLocation(10, 20, 30);
        manager.setPackageName("com.lorbeza.dragons");
        assertEquals(Integer.valueOf(30), m_tune.age);
        assertEquals(TuneGender.FEMALE, m_tune.gender);
        assertFalse(m_tune.appAdTrackingEnabled);
        assertTrue(m_tune.debugMode);
        assertEquals("USD", m_tune.currencyCode);
        assertEquals("user9", m_tune.userId);
        assertEquals("a@b.c", m_tune.userEmail);
        assertEquals(10, m_tune.altitude, 0);
        assertEquals(20, m_tune.latitude, 0);
        assertEquals(30, m_tune.longitude, 0);
        assertEquals("com.lorbeza.dragons", m_tune.packageName);
    }

    @Test
    public void itemsGoOutOnceWithTheNextEventAndKeepTheirValuesByTheirPrices() {
        HasOffersManager manager = new HasOffersManager();
        manager.init(false);
        // With no queued items, measureEventWithItems sends nothing.
        manager.measureEventWithItems("buy", "ref", 2, "EUR", "receipt", "sig"); // no items: nothing sent
        assertTrue(m_tune.events.isEmpty());

        manager.addTuneEventItem("gems", 2, 0.5, 1, "a1", "a2", "a3", "a4", "a5");
        manager.addTuneEventItem("coins", 3, 1, 3, "", "b2", "b3", "b4", "b5");
        manager.addTuneEventItem("free", -1, 1, 3, "c1", "c2", "c3", "c4", "c5");
        manager.measureEventWithItems("buy", "ref", 2, "EUR", "receipt", "sig");
        // Items are used up by the first event, so the repeated call adds no second event.
        manager.measureEventWithItems("buy", "ref", 2, "EUR", "receipt", "sig");
        assertEquals(1, m_tune.events.size());
        TuneEvent buy = m_tune.events.get(0);
        assertEquals("receipt", buy.receiptData);
        assertEquals("sig", buy.receiptSignature);
        TuneEventItem gems = buy.eventItems.get(0), coins = buy.eventItems.get(1), free = buy.eventItems.get(2);
        assertEquals(2, gems.quantity);
        assertArrayEquals(new String[] {"a1", "a2", "a3", "a4", "a5"}, gems.attributes);
        // Revenue 3 is quantity 3 times unit price 1.
        assertEquals(3, coins.revenue, 0);
        // An empty first attribute leaves all five attributes null.
        assertArrayEquals(new String[5], coins.attributes);
        // Quantity -1 is stored as 0, while its attributes are kept.
        assertEquals(0, free.quantity);
        assertArrayEquals(new String[] {"c1", "c2", "c3", "c4", "c5"}, free.attributes);
    }
}
