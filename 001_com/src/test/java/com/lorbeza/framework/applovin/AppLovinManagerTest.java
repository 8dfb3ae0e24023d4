/*
 * Tests drive AppLovinManager and AppLovinAdapter against the AppLovin SDK after GameStarter has
 * started the game, covering init with the SDK key, interstitial and rewarded caching and showing,
 * and privacy settings. Each manager step reports a pair of integers to the engine, and the tests
 * compare the whole ordered list of pairs. AppLovinSdk.reward sets what a rewarded show pays, and
 * idle() runs the posted SDK work.
 */
package com.lorbeza.framework.applovin;

import static com.lorbeza.engine.EngineCalls.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.mediation.MaxReward;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameStarter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppLovin MAX as the engine drives AppLovinManager and AppLovinAdapter, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinManagerTest {
    @Before
    public void startTheProgram() {
        AppLovinSdk.reset();
        GameStarter.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AppLovinSdk sdk() {
        return AppLovinSdk.getInstance(ActivityManager.getActivity());
    }

    @Test
    public void interstitialWaitsForInitThenCachesAndShows() {
        // Only the "applovin sdk key" lookup gets an answer, "alKey"; any other key read by the
        // manager gets null.
        EngineStandIn.answer("HconfHelper.readNetwork", args -> "applovin sdk key".equals(args[0]) ? "alKey" : null);
        AppLovinManager manager = new AppLovinManager();

        // Caching before init reports the first pair, (1, 1).
        manager.cacheInterstitial("int1");
        manager.init();
        idle();
        assertEquals("alKey", sdk().configuration.sdkKey);
        assertEquals("max", sdk().configuration.mediationProvider);
        // Showing with nothing cached reports (2, 4).
        manager.showInterstitial();
        manager.cacheInterstitial("int1");
        idle();
        assertTrue(manager.isInterstitialCached());
        manager.showInterstitial();
        idle();
        assertFalse(manager.isInterstitialCached());
        manager.cacheInterstitial("");

        // One pair per step, in order: the early cache, the uncached show, the cache, two for the
        // successful show, and (1, 2) for the empty id.
        assertEquals(List.of(List.of(1, 1), List.of(2, 4), List.of(0, 0), List.of(3, 0), List.of(4, 0), List.of(1, 2)),
                calls("AppLovinManager.onInterstitialStateChanged"));
    }

    @Test
    public void rewardedVideoCachesShowsForTheUserAndPaysTheNetworksReward() {
        AppLovinSdk.reward = new MaxReward("gold", 5);
        AppLovinManager manager = new AppLovinManager();
        manager.init();
        idle();

        // The empty id gives (1, 2) and the uncached show (2, 4), both before any real load.
        manager.cacheRewardedVideo("");
        manager.showRewardedVideo(1234L);
        manager.cacheRewardedVideo("rv1");
        idle();
        assertTrue(manager.isRewardedVideoCached());
        manager.showRewardedVideo(1234L);
        idle();

        // The user id passed as a long reaches the SDK settings as its decimal string.
        assertEquals("1234", sdk().getSettings().userIdentifier);
        // The rewarded show adds (6, 0) between (3, 0) and (4, 0), the pair for the reward set at
        // the test's start.
        assertEquals(List.of(List.of(1, 2), List.of(2, 4), List.of(0, 0), List.of(3, 0), List.of(6, 0), List.of(4, 0)),
                calls("AppLovinManager.onRewardedVideoStatusChanged"));
    }

    @Test
    public void anAgeRestrictedUserGetsNoSdkAndNoAdsWhilePrivacyFlagsStillReachIt() {
        AppLovinManager manager = new AppLovinManager();
        // Set before init, so the SDK is never configured and its configuration stays null.
        manager.setIsAgeRestrictedUser(true);
        manager.init();
        idle();
        assertNull(sdk().configuration);
        manager.cacheRewardedVideo("rv1");
        // Caching without an initialised SDK reports (1, 1), the same as a cache before init.
        assertEquals(List.of(List.of(1, 1)), calls("AppLovinManager.onRewardedVideoStatusChanged"));

        // Privacy flags pass through both the adapter and the manager to the static
        // AppLovinPrivacySettings even for an age-restricted user.
        AppLovinAdapter adapter = new AppLovinAdapter();
        adapter.setDoNotSell(true);
        adapter.setUserConsent(false);
        assertEquals(true, AppLovinPrivacySettings.doNotSell);
        assertEquals(false, AppLovinPrivacySettings.hasUserConsent);
        manager.setDoNotSell(false);
        manager.setHasUserConsent(true);
        assertEquals(false, AppLovinPrivacySettings.doNotSell);
        assertEquals(true, AppLovinPrivacySettings.hasUserConsent);
    }
}
