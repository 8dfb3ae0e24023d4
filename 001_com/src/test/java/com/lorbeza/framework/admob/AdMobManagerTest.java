/*
 * Tests drive AdMobManager and AdMobAdapter against the Mobile Ads SDK after GameStarter has
 * started the game, checking request configuration, privacy preferences and the rewarded ad cycle
 * of load, show, reward and paid event. MobileAds fields set before a call (reward, paidValue)
 * decide what the SDK pays and reports when an ad is shown. Engine callbacks are read back by name
 * through EngineCalls.calls and EngineStandIn.calls, and most only arrive once idle() runs the
 * main looper's posted work. Each test resets MobileAds first so these settings and the recorded
 * configuration start empty.
 */
package com.lorbeza.framework.admob;

import static com.lorbeza.engine.EngineCalls.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameStarter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AdMob as the engine drives AdMobManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AdMobManagerTest {
    @Before
    public void startTheProgram() {
        // Clears static SDK state, including any reward or paid value a previous test set.
        MobileAds.reset();
        GameStarter.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initConfigureAndUnderAgeKeepTheTestDeviceAndSetBothTags() {
        AdMobManager manager = new AdMobManager();
        manager.configure(true, "device1");
        manager.setUnderAge(true);
        // The initialized callback is posted, not made inline, so the list is still empty until
        // idle().
        manager.init();
        assertTrue(calls("AdMobManager.onInitializedCallback").isEmpty());
        idle();

        assertEquals(1, calls("AdMobManager.onInitializedCallback").size());
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        assertEquals(List.of("device1"), configuration.testDeviceIds);
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, configuration.tagForChildDirectedTreatment);
        assertEquals(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, configuration.tagForUnderAgeOfConsent);
        // Configuring again with false and an empty id leaves the earlier test device list as it
        // was.
        manager.configure(false, "");
        assertEquals(List.of("device1"), MobileAds.getRequestConfiguration().testDeviceIds);
    }

    @Test
    public void doNotSellIsWrittenAsGadRdpInTheAppPreferences() {
        Context app = ActivityManager.getActivity().getApplicationContext();
        // The default preferences file is named after the package plus "_preferences"; the -1
        // default makes a missing "gad_rdp" key fail the checks below.
        SharedPreferences preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        AdMobAdapter adapter = new AdMobAdapter();

        adapter.setDoNotSell(true);
        assertEquals(1, preferences.getInt("gad_rdp", -1));
        adapter.setDoNotSell(false);
        assertEquals(0, preferences.getInt("gad_rdp", -1));
    }

    @Test
    public void rewardedAdLoadsShowsPaysAndReportsItsRevenue() {
        // The reward item and the paid value are what the SDK hands back when this test's ad is
        // shown.
        MobileAds.reward = new RewardItem("coins", 50);
        MobileAds.paidValue = new AdValue(1, "USD", 2500);
        AdMobManager manager = new AdMobManager();

        manager.loadRewardedAd("unit1");
        idle();
        assertTrue(manager.isRewardedAdLoaded());
        // Loading again while an ad is already loaded causes no second loaded callback, as the
        // size check of 1 below shows.
        manager.loadRewardedAd("unit1");
        manager.showRewardedAd();
        idle();

        List<List<Object>> loaded = calls("AdMobManager.onRewardedAdLoadedCallback");
        assertEquals(1, loaded.size());
        assertEquals(MobileAds.class.getName(), loaded.get(0).get(1));
        // Only the first argument of each status callback is compared, in the order the calls were
        // made.
        assertEquals(List.of(1, 2, 3), ints(calls("AdMobManager.onRewardedAdStatusCallback")));
        assertEquals(List.of(List.of("coins", 50)), calls("AdMobManager.onRewardedAdRewardCallback"));
        // The event callback's first argument is an AdMobAdInfos built from the paid value (2500
        // micros, precision 1, "USD") and the ad's response info.
        AdMobAdInfos infos = (AdMobAdInfos) EngineStandIn.calls("AdMobManager.onRewardedAdEventCallback").get(0).arg(0);
        assertEquals("unit1", infos.m_adUnitId);
        assertEquals(2500, infos.m_valueMicros);
        assertEquals(1, infos.m_precision);
        assertEquals("USD", infos.m_currencyCode);
        assertEquals(MobileAds.class.getName(), infos.m_adapterClassName);
        assertEquals("stand-in", infos.m_adSourceName);
        assertNull(infos.m_adSourceId);
        // A shown ad is used up, so the manager reports nothing loaded until the next load.
        assertFalse(manager.isRewardedAdLoaded());
    }

    @Test
    public void aPaidEventThatComesAfterTheAdClosedStillReportsItsRevenue() {
        AdMobManager manager = new AdMobManager();
        manager.loadRewardedAd("unit1");
        idle();
        manager.showRewardedAd();
        idle();

        // The network reports the revenue only once the ad has closed.
        manager.mOnPaidEventListener.onPaidEvent(new AdValue(1, "USD", 2500));
        // The infos still name "unit1", so the manager keeps the ad unit id after the ad closes
        // and can attach it to a late paid event.
        AdMobAdInfos infos = (AdMobAdInfos) EngineStandIn.calls("AdMobManager.onRewardedAdEventCallback").get(0).arg(0);
        assertEquals("unit1", infos.m_adUnitId);
        assertEquals(2500, infos.m_valueMicros);
    }

    /**
     * Collects the first argument of each recorded call, e.g. the status codes [1, 2, 3] of a
     * rewarded show.
     */
    private static List<Object> ints(List<List<Object>> calls) {
        List<Object> first = new ArrayList<>();
        for (List<Object> args : calls) {
            first.add(args.get(0));
        }
        return first;
    }

    @Test
    public void aShowBeforeALoadFailsAtOnceAndAnEmptyIdLoadsTheTestUnit() {
        MobileAds.paidValue = new AdValue(0, "EUR", 1);
        AdMobManager manager = new AdMobManager();

        // Showing with nothing loaded reports the error at once, with no idle() needed: code 6,
        // the message, and -1.
        manager.showRewardedAd();
        assertEquals(List.of(List.of(6, "The rewarded ad was not previously loaded.", -1)),
                calls("AdMobManager.onRewardedAdErrorCallback"));
        // An empty ad unit id makes the manager load the fixed unit asserted below instead.
        manager.loadRewardedAd("");
        idle();
        manager.showRewardedAd();
        idle();

        AdMobAdInfos infos = (AdMobAdInfos) EngineStandIn.calls("AdMobManager.onRewardedAdEventCallback").get(0).arg(0);
        assertEquals("ca-app-pub-3940256099942544/5224354917", infos.m_adUnitId);
        // MobileAds.reward is not set in this test, and no reward callback is made.
        assertTrue(calls("AdMobManager.onRewardedAdRewardCallback").isEmpty());
    }
}
