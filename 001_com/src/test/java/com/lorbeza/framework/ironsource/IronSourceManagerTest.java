/*
 * Drives IronSourceManager and the older IronSourceAdapter from a freshly started game and
 * inspects the static state of the LevelPlay, IronSource and LevelPlayPrivacySettings classes. Ad
 * loads, shows and retries finish only when the main looper runs. The tests therefore call idle or
 * idleFor to advance time, and they check the engine callbacks that EngineCalls.calls records in
 * order. Covered paths: init with metadata queued before it is ready, segments, privacy flags,
 * rewarded video, interstitial and banner state, failure retries, timeouts, impression revenue,
 * and listener teardown when the activity is destroyed.
 */
package com.lorbeza.framework.ironsource;

import static com.lorbeza.engine.EngineCalls.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.LevelPlayPrivacySettings;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.segment.LevelPlaySegment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** LevelPlay as the engine drives IronSourceManager (and the legacy IronSourceAdapter), from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class IronSourceManagerTest {
    /**
     * Kept so that tests can drive the activity lifecycle, for example destroying it to check
     * listener removal or pausing it to check the legacy adapter.
     */
    private ActivityController<GameActivity> m_game;

    @Before
    public void startTheProgram() {
        // LevelPlay and IronSource keep static state such as metadata, capped placements and
        // listeners across tests, so both are reset before the game starts.
        LevelPlay.reset();
        IronSource.reset();
        m_game = GameStarter.start();
    }

    /**
     * Runs every task already due on the main looper without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper clock, which is how the 15-second retry and the 120-second timeout
     * are reached without real waiting.
     */
    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void initReplaysQueuedMetadataBeforeReadyThenSegmentsPrivacyAndTeardownReachTheSdk() {
        // The app key is read from the network configuration under the key "ironsource app key";
        // any other key read gets null.
        EngineStandIn.answer("HconfHelper.readNetwork", args -> "ironsource app key".equals(args[0]) ? "key42" : null);
        List<List<String>> metaDataAtReady = new ArrayList<>();
        // Records which metadata keys LevelPlay already holds when onReady fires, to prove the
        // queued values were applied before readiness.
        EngineStandIn.answer("IronSourceManager.onReady", args -> {
            metaDataAtReady.add(new ArrayList<>(LevelPlay.metaData.keySet()));
            return null;
        });
        IronSourceManager manager = new IronSourceManager();

        manager.init("user7");
        // setMetaData and configure(true) come before init has completed, so nothing may reach
        // LevelPlay until the looper runs, as the next assertion checks.
        manager.setMetaData("is_deviceid_optout", true);
        manager.configure(true);
        assertTrue(LevelPlay.metaData.isEmpty());
        idle();
        assertEquals("key42", LevelPlay.initRequest.appKey);
        assertEquals("user7", LevelPlay.initRequest.userId);
        // Exactly one onReady, and by then both the queued opt-out flag and the is_test_suite
        // entry that configure(true) produced are already set.
        assertEquals(List.of(List.of("is_deviceid_optout", "is_test_suite")), metaDataAtReady);
        assertEquals(Map.of("is_deviceid_optout", "true", "is_test_suite", "enable"), LevelPlay.metaData);
        assertTrue(LevelPlay.integrationValidated);
        assertTrue(LevelPlay.adaptersDebug);
        // Once init is done, metadata goes to LevelPlay straight away without queueing.
        manager.setMetaData("after", "init");
        assertEquals("init", LevelPlay.metaData.get("after"));
        manager.launchTestSuite();
        assertTrue(LevelPlay.testSuiteLaunched);

        manager.addSegmentCustomProperty("club", "red");
        // The IAP total is given in hundredths, so 1999 becomes an iapTotal of 19.99.
        manager.createSegment("whales", 1000L, 1999, true, 12);
        manager.applySegment();
        LevelPlaySegment segment = LevelPlay.segment;
        assertEquals("whales", segment.name);
        assertEquals(1000L, segment.userCreationDate);
        assertEquals(19.99, segment.iapTotal, 1e-9);
        assertTrue(segment.paying);
        assertEquals(12, segment.level);
        assertEquals(Map.of("club", "red"), segment.custom);
        // A second applySegment with no new createSegment sends the very same segment object
        // again.
        manager.applySegment();
        assertSame(segment, LevelPlay.segment);

        manager.setCCPAOptedOut(true);
        manager.setGDPRConsent(false);
        manager.setUnderAge(true);
        assertEquals(true, LevelPlayPrivacySettings.ccpa);
        assertEquals(false, LevelPlayPrivacySettings.gdprConsent);
        assertEquals(true, LevelPlayPrivacySettings.coppa);

        // Init registered one impression listener, and destroying the activity must unregister it.
        assertEquals(1, LevelPlay.impressionListeners.size());
        m_game.pause().stop().destroy();
        assertTrue(LevelPlay.impressionListeners.isEmpty());
    }

    @Test
    public void rewardedVideoLoadsShowsAndPaysTheRewardThatTheNetworkGives() {
        // The reward paid to the engine is the one LevelPlay reports, here 30 gems, not a value
        // the manager picks.
        LevelPlay.reward = new LevelPlayReward("gems", 30);
        IronSourceManager manager = new IronSourceManager();

        manager.loadRewardedVideo("rv1", false);
        assertFalse(manager.isRewardedVideoReady());
        idle();
        assertTrue(manager.isRewardedVideoReady());
        // The second argument becomes LevelPlay's dynamic user id before the show.
        manager.showRewardedVideo("main", "player9");
        idle();

        assertEquals("player9", LevelPlay.dynamicUserId);
        // After load and show, the status callback receives codes 1, 2 and 3 in order, each with
        // the network name. A single reward callback with code 4 follows, and then the ad is no
        // longer ready.
        assertEquals(List.of(List.of(1, "stand-in"), List.of(2, "stand-in"), List.of(3, "stand-in")),
                calls("IronSourceRewardedVideoListener.onRewardedVideoStatusCallback"));
        assertEquals(List.of(List.of(4, "gems", 30, "stand-in")),
                calls("IronSourceRewardedVideoListener.onRewardedVideoRewardCallback"));
        assertFalse(manager.isRewardedVideoReady());
    }

    @Test
    public void rewardedVideoRefusesShowsBeforeLoadOnCappedPlacementsAndLoadsWhileReady() {
        LevelPlay.cappedPlacements.add("capped");
        IronSourceManager manager = new IronSourceManager();

        // Showing before any load only reports an error and never sets a dynamic user id, so
        // dynamicUserId stays null throughout.
        manager.showRewardedVideo("main", "");
        manager.loadRewardedVideo("rv1", false);
        idle();
        assertTrue(manager.isRewardedVideoPlacementCapped("capped"));
        // A capped placement is refused without showing, so the ad stays ready and the following
        // load is refused too.
        manager.showRewardedVideo("capped", null);
        manager.loadRewardedVideo("rv1", false);
        idle();

        assertNull(LevelPlay.dynamicUserId);
        assertTrue(manager.isRewardedVideoReady());
        // The expected error callbacks, in order: show before load, capped placement, then a load
        // while an ad is ready.
        assertEquals(List.of(
                        List.of(6, "Show called before load", 1, ""),
                        List.of(6, "Placement capped", 2, ""),
                        List.of(5, "Load called while ad ready", 1, "")),
                calls("IronSourceRewardedVideoListener.onRewardedVideoErrorCallback"));
    }

    @Test
    public void aFailedLoadIsRetriedAfter15Seconds() {
        IronSourceManager manager = new IronSourceManager();

        // An empty ad unit fails at once with ERROR_EMPTY_AD_UNIT, and the same load runs again 15
        // seconds later: after 14 seconds there is still one error, and after 15 there are two.
        manager.loadRewardedVideo("", true);
        idle();
        assertEquals(List.of(List.of(5, "Empty ad unit id", LevelPlay.ERROR_EMPTY_AD_UNIT, "")),
                calls("IronSourceRewardedVideoListener.onRewardedVideoErrorCallback"));
        idleFor(14);
        assertEquals(1, calls("IronSourceRewardedVideoListener.onRewardedVideoErrorCallback").size());
        idleFor(1);
        assertEquals(2, calls("IronSourceRewardedVideoListener.onRewardedVideoErrorCallback").size());
    }

    @Test
    public void anUnansweredLoadTimesOutAfter120SecondsAndIsRetried() {
        // With no network answer, no error appears in the first 119 seconds. At 120 seconds a
        // Timeout error comes, and 15 seconds after that a retry succeeds once the network answers
        // again.
        LevelPlay.networkResponds = false;
        IronSourceManager manager = new IronSourceManager();

        manager.loadRewardedVideo("rv1", true);
        idleFor(119);
        assertTrue(calls("IronSourceRewardedVideoListener.onRewardedVideoErrorCallback").isEmpty());
        idleFor(1);
        assertEquals(List.of(List.of(5, "Timeout", 3, "")),
                calls("IronSourceRewardedVideoListener.onRewardedVideoErrorCallback"));

        LevelPlay.networkResponds = true;
        idleFor(15);
        assertTrue(manager.isRewardedVideoReady());
    }

    @Test
    public void interstitialIsEmptyBeforeALoadThenLoadsShowsAndFailsForAnEmptyAdUnit() {
        LevelPlay.cappedPlacements.add("capped");
        IronSourceManager manager = new IronSourceManager();

        // Showing before any load yields the status entry [0, null], the first of the four status
        // calls checked below.
        manager.showInterstitial("lobby");
        manager.loadInterstitial("is1");
        idle();
        assertTrue(manager.isInterstitialReady());
        assertTrue(manager.isInterstitialPlacementCapped("capped"));
        // Capping is answered per placement: only "capped" was added, so "lobby" is not capped.
        assertFalse(manager.isInterstitialPlacementCapped("lobby"));
        manager.showInterstitial("lobby");
        idle();
        assertFalse(manager.isInterstitialReady());
        // An empty ad unit reports through the interstitial error callback with code 4 and
        // ERROR_EMPTY_AD_UNIT.
        manager.loadInterstitial("");
        idle();

        assertEquals(List.of(Arrays.asList(0, null), List.of(1, "stand-in"), List.of(2, "stand-in"), List.of(3, "stand-in")),
                calls("IronSourceInterstitialListener.onInterstitialStatusCallback"));
        assertEquals(List.of(List.of(4, "Empty ad unit id", LevelPlay.ERROR_EMPTY_AD_UNIT, "")),
                calls("IronSourceInterstitialListener.onInterstitialErrorCallback"));
    }

    /**
     * Walks the view tree depth-first and collects every view of the given type into found, which
     * is also returned.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Finds every banner view currently under the game activity's decor view.
     */
    private static List<LevelPlayBannerAdView> banners() {
        return find(ActivityManager.getActivity().getWindow().getDecorView(), LevelPlayBannerAdView.class, new ArrayList<>());
    }

    @Test
    public void bannerLoadsHiddenInTheRootLayoutShowsHidesAndIsDestroyed() {
        IronSourceManager manager = new IronSourceManager();

        // A show before any banner exists only produces the status entry [7, ""], with no view and
        // no error.
        manager.showBanner();
        manager.loadBanner("bn1", "home", true, 2);
        // Readiness is already true right after loadBanner, before the looper runs the load.
        assertTrue(manager.isBannerReady());
        LevelPlayBannerAdView banner = banners().get(0);
        View parent = (View) banner.getParent();
        // The banner's container sits two levels below the android.R.id.content view.
        assertEquals(android.R.id.content, ((View) parent.getParent().getParent()).getId());
        // With these arguments the banner is a medium rectangle for placement "home", anchored at
        // the bottom.
        assertSame(LevelPlayAdSize.MEDIUM_RECTANGLE, banner.config.adSize);
        assertEquals("home", banner.config.placementName);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The container starts hidden; only showBanner makes it visible, and hideBanner hides it
        // again.
        assertEquals(View.GONE, parent.getVisibility());
        idle();
        manager.showBanner();
        assertEquals(View.VISIBLE, parent.getVisibility());
        manager.hideBanner();
        assertEquals(View.GONE, parent.getVisibility());

        // A new load destroys the previous banner view first, so only one banner is ever in the
        // tree. This one has a null placement and is anchored at the top.
        manager.loadBanner("", null, false, 3);
        assertTrue(banner.destroyed);
        LevelPlayBannerAdView second = banners().get(0);
        assertEquals(1, banners().size());
        assertNull(second.config.placementName);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) second.getLayoutParams()).gravity);
        idle();
        // destroyBanner removes the view and clears readiness, so the showBanner after it again
        // yields only [7, ""].
        manager.destroyBanner();
        assertTrue(banners().isEmpty());
        assertFalse(manager.isBannerReady());
        manager.showBanner();

        // The expected banner status entries: the show before any banner, the load and show codes
        // 1 to 3, and the show after the banner was destroyed.
        assertEquals(List.of(List.of(7, ""), List.of(1, "stand-in"), List.of(2, "stand-in"), List.of(3, "stand-in"), List.of(7, "")),
                calls("IronSourceBannerListener.onBannerStatusCallback"));
        assertEquals(List.of(List.of(6, "Empty ad unit id", LevelPlay.ERROR_EMPTY_AD_UNIT)),
                calls("IronSourceBannerListener.onBannerErrorCallback"));
    }

    @Test
    public void eachImpressionReachesTheEngineWithItsRevenue() {
        // The revenue LevelPlay reports for each impression is read when the impression happens,
        // so the two shows below see different values.
        LevelPlay.revenue = 0.0125;
        IronSourceManager manager = new IronSourceManager();
        // Init and segment are set up first so that the impression data carries the segment name
        // "whales".
        manager.init("user7");
        manager.createSegment("whales", 0L, 0, false, 1);
        manager.applySegment();

        manager.loadInterstitial("is1");
        idle();
        manager.showInterstitial("lobby");
        idle();
        // With no revenue reported, the impression still reaches the engine with a revenue of 0.0.
        LevelPlay.revenue = null;
        manager.loadInterstitial("is1");
        idle();
        manager.showInterstitial("shop");
        idle();

        List<EngineStandIn.Call> impressions = EngineStandIn.calls("IronSourceImpressionDataListener.onImpressionSuccessCallback");
        assertEquals(2, impressions.size());
        // Each impression record carries the ad unit, network, format, segment, placement and
        // revenue, taken from the show that triggered it.
        IronSourceImpressionData first = (IronSourceImpressionData) impressions.get(0).arg(0);
        assertEquals("is1", first.m_adUnit);
        assertEquals("stand-in", first.m_adNetwork);
        assertEquals("interstitial", first.m_adFormat);
        assertEquals("whales", first.m_segmentName);
        assertEquals("lobby", first.m_placement);
        assertEquals(0.0125, first.m_revenue, 0);
        IronSourceImpressionData second = (IronSourceImpressionData) impressions.get(1).arg(0);
        assertEquals("shop", second.m_placement);
        assertEquals(0.0, second.m_revenue, 0);
    }

    @Test
    public void legacyAdapterSendsPrivacyAndFollowsTheActivity() {
        IronSourceAdapter adapter = new IronSourceAdapter();

        adapter.setUnderAge(true);
        adapter.setDoNotSell(false);
        adapter.setUserConsent(true);
        // The legacy adapter sends privacy flags as the string metadata "true" or "false", while
        // consent is sent as a boolean.
        assertEquals(Map.of("is_child_directed", "true", "do_not_sell", "false"), IronSource.metaData);
        assertEquals(true, IronSource.consent);
        m_game.pause();
        m_game.resume();
        // The adapter follows the activity: resuming the game resumes IronSource and pausing it
        // pauses IronSource.
        assertTrue(IronSource.resumed);
        m_game.pause();
        assertFalse(IronSource.resumed);
    }
}
