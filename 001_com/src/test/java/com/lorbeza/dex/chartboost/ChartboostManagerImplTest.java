package com.lorbeza.dex.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.freemium.chartboost.ChartboostManagerInteface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 002_dex Chartboost manager through ChartboostManagerInteface, from the program's start; the
 * test is the host that loads it and listens.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartboostManagerImplTest {
    private final List<String> m_heard = new ArrayList<>();
    private final ChartboostManagerInteface.ChartboostManagerListener m_listener =
            new ChartboostManagerInteface.ChartboostManagerListener() {
                @Override
                public void interstitialClosed(boolean cached) {
                    m_heard.add("closed " + cached);
                }

                @Override
                public void getAdData(boolean wasDisplayed, String json) {
                    m_heard.add("data " + wasDisplayed + " " + json);
                }

                @Override
                public void showedAdData(boolean wasClicked, String json) {
                    m_heard.add("showed " + wasClicked + " " + json);
                }
            };
    private GameActivity m_game;

    @Before
    public void startTheProgram() {
        Chartboost.reset();
        GameStarter.start();
        m_game = ActivityManager.getActivity();
    }

    @Test
    public void interstitialsAndAdDataReachTheListener() throws Exception {
        ChartboostManagerInteface manager = new ChartboostManagerImpl(m_listener, m_game);
        manager.startSession("appId", "signature");
        manager.onStart();
        Chartboost sdk = Chartboost.sharedChartboost();
        assertTrue(sdk.sessionStarted);
        assertSame(m_game, sdk.activity);

        assertFalse(manager.showInterstitial("menu")); // nothing cached
        manager.cacheInterstitial("menu");
        assertTrue(manager.hasCachedInterstitial("menu"));
        assertFalse(manager.hasCachedInterstitial(""));
        assertTrue(manager.showInterstitial("menu"));
        assertEquals(Arrays.asList("closed false"), m_heard);

        manager.getAdData("shop");
        String batch = m_heard.get(1).substring("data true ".length());
        String adId = new JSONObject(batch).getJSONArray("ads").getJSONObject(0).getString("ad_id");
        manager.showedAdData(adId);
        assertTrue(m_heard.get(2).startsWith("showed true "));
        manager.getAdData("");
        assertEquals("data false }", m_heard.get(3));

        manager.onStop();
        assertFalse(sdk.started);
    }
}
