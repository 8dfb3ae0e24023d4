/*
 * Drives FacebookAdsManager and FacebookAdsAdapter through a running GameActivity and checks what
 * reaches the engine through calls(...) and what lands in the static fields of AudienceNetworkAds,
 * AdSettings and NativeAd. Each test builds a manager after the game has started, triggers ad
 * work, and idles the main looper so that posted loads and callbacks run before asserting. Banners
 * are found by walking the activity's view tree, so the assertions see the real layout rather than
 * manager fields.
 */
package com.lorbeza.framework.facebookads;

import static org.junit.Assert.assertArrayEquals;
import static com.lorbeza.engine.EngineCalls.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Audience Network as the engine drives FacebookAdsManager and FacebookAdsAdapter, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdsManagerTest {
    /**
     * The started game is kept so that a test can recreate the activity.
     */
    private ActivityController<GameActivity> m_game;

    @Before
    public void startTheProgram() {
        // Reset comes before start, so the initialized flag checked later reflects this test's
        // start and manager, not an earlier test.
        AudienceNetworkAds.reset();
        m_game = GameStarter.start();
    }

    /**
     * Runs every task posted to the main looper, which is where ad loads and their callbacks
     * complete.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the first child of the content view as the game layout and collects each AdView that
     * is the first child of a RelativeLayout there. Each banner therefore sits in its own
     * container, and that container's visibility is what show and hide change.
     */
    private static List<AdView> banners() {
        List<AdView> found = new ArrayList<>();
        ViewGroup root = ActivityManager.getActivity().findViewById(android.R.id.content);
        ViewGroup gameLayout = (ViewGroup) root.getChildAt(0);
        for (int i = 0; i < gameLayout.getChildCount(); i++) {
            View child = gameLayout.getChildAt(i);
            if (child instanceof RelativeLayout && ((RelativeLayout) child).getChildAt(0) instanceof AdView) {
                found.add((AdView) ((RelativeLayout) child).getChildAt(0));
            }
        }
        return found;
    }

    @Test
    public void configureThenBannerLoadsHiddenInTheGameLayoutShowsHidesAndFails() {
        FacebookAdsManager manager = new FacebookAdsManager();
        assertTrue(AudienceNetworkAds.initialized);
        manager.configure(true, 4, "");
        // With 4 no data processing option is set and with 12 LDU is, so the second argument makes
        // the choice. The empty third argument adds no test device, as the later single-entry list
        // shows.
        assertEquals(0, AdSettings.dataProcessingOptions.length);
        manager.configure(true, 12, "hash1");
        assertEquals(List.of("hash1"), AdSettings.testDevices);
        assertArrayEquals(new String[] {"LDU"}, AdSettings.dataProcessingOptions);

        manager.prepareBanner("b1");
        AdView banner = banners().get(0);
        View container = (View) banner.getParent();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        float density = banner.getResources().getDisplayMetrics().density;
        // The height is 50 density-independent pixels truncated to pixels; at density 1.5 that is
        // 75.
        assertEquals((int) (50 * density), params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.GONE, container.getVisibility());
        // The banner loads only once the looper is idled; show and hide then toggle the container
        // between VISIBLE and GONE.
        idle();
        manager.showBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        manager.hideBanner();
        assertEquals(View.GONE, container.getVisibility());

        // An empty id still replaces the banner: one AdView remains, a different one, and the
        // failure comes back as callback 1 with its message after the first banner's 0.
        manager.prepareBanner("");
        idle();
        assertEquals(1, banners().size());
        assertNotSame(banner, banners().get(0));
        assertEquals(List.of(List.of(0, ""), List.of(1, "Empty placement id")), calls("FacebookAdsManager.callback"));
    }

    @Test
    public void interstitialAndRewardedVideoShowAndTheRewardIsValidatedByTheServer() {
        AudienceNetworkAds.rewarded = true;
        FacebookAdsManager manager = new FacebookAdsManager();
        manager.configure(false, 0, "");

        // Both shows run before anything is loaded; the impression list below shows that they
        // record nothing.
        manager.showInterstitial();
        manager.showRewardedVideo();
        manager.prepareInterstitial("i1");
        idle();
        manager.showInterstitial();
        idle();
        manager.loadRewardedVideo("r1", "user9", "gems");
        idle();
        manager.showRewardedVideo();
        idle();
        // Showing r1 a second time adds no impression.
        manager.showRewardedVideo();
        manager.loadRewardedVideo("r2", "", "");
        idle();
        manager.showRewardedVideo();
        idle();
        manager.prepareInterstitial("");
        idle();

        // The whole callback order is compared, so any extra, missing or reordered callback fails
        // the test.
        assertEquals(List.of(List.of(2, ""), List.of(3, ""), List.of(4, ""), List.of(7, ""), List.of(9, ""), List.of(8, ""),
                        List.of(7, ""), List.of(9, ""), List.of(8, ""), List.of(6, "Empty placement id")),
                calls("FacebookAdsManager.callback"));
        // Only one validation result is expected, although both r1 and r2 are shown; r2 was loaded
        // with empty user and currency.
        assertEquals(List.of(List.of(true)), calls("FacebookAdsManager.rewardValidation"));
        // One impression per successful show: i1, r1 and r2.
        assertEquals(List.of("i1", "r1", "r2"), AudienceNetworkAds.impressions);
    }

    @Test
    public void nativeAdLoadsItsContentAndItsClicksAndImpressionsAreBroadcast() {
        // Static NativeAd fields set the content that the next load reports.
        NativeAd.creativeType = NativeAd.AdCreativeType.VIDEO;
        NativeAd.headline = "Dragons";
        NativeAd.callToAction = "Play";
        FacebookAdsManager manager = new FacebookAdsManager();

        manager.clickNativeAd();
        manager.loadNativeAd("n1");
        idle();
        manager.clickNativeAd();
        manager.showNativeAd();
        idle();
        manager.loadNativeAd("");
        idle();

        // A VIDEO creative is passed as 2; headline and call to action are passed in the second
        // and sixth places, with the unset fields as empty strings.
        assertEquals(List.of(List.of(2, "Dragons", "", "", "", "Play", "")), calls("FacebookAdsManager.nativeAdLoaded"));
        assertEquals(List.of(List.of("Empty placement id")), calls("FacebookAdsManager.nativeAdError"));
        // Across the two clicks and the show, exactly one callback, 5, is expected.
        assertEquals(List.of(List.of(5, "")), calls("FacebookAdsManager.callback"));
        assertEquals(List.of("n1"), AudienceNetworkAds.impressions);
    }

    @Test
    public void aNativeAdPassesItsIconAddress() {
        NativeAd.iconUrl = "https://ads.example/icon.png";
        new FacebookAdsManager().loadNativeAd("n1");
        idle();
        // The icon address is passed as the seventh argument.
        assertEquals("https://ads.example/icon.png", calls("FacebookAdsManager.nativeAdLoaded").get(0).get(6));
    }

    @Test
    public void aDestroyedActivityTearsTheAdsDownAndTheRecreatedOneTakesANewBanner() {
        FacebookAdsManager manager = new FacebookAdsManager();
        manager.configure(false, 0, "");
        manager.prepareBanner("b1");
        manager.loadNativeAd("n1");
        idle();
        AdView old = banners().get(0);

        // After recreation, a click sends no callback 5, and the old AdView has been destroyed.
        m_game.recreate();
        idle();
        manager.clickNativeAd();
        idle();
        assertTrue(calls("FacebookAdsManager.callback").stream().noneMatch(args -> args.get(0).equals(5)));
        assertTrue(old.destroyed);
        manager.prepareBanner("b2");
        // Only the new activity's layout is searched, so exactly one banner means the old one was
        // not carried over; this banner is top-aligned, where the first test's banner, configured
        // with true, was bottom-aligned.
        assertEquals(1, banners().size());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banners().get(0).getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
    }

    @Test
    public void adapterSetsTestDevicesLimitedDataUseAndMixedAudience() {
        FacebookAdsAdapter adapter = new FacebookAdsAdapter();

        // The empty id is not added as a test device.
        adapter.addTestDevice("");
        adapter.addTestDevice("hash2");
        adapter.setLimitedDataUse(true);
        assertArrayEquals(new String[] {"LDU"}, AdSettings.dataProcessingOptions);
        // Turning limited data use off empties the options array again.
        adapter.setLimitedDataUse(false);
        adapter.setUnderAge(true);

        assertEquals(List.of("hash2"), AdSettings.testDevices);
        assertEquals(0, AdSettings.dataProcessingOptions.length);
        assertEquals(true, AdSettings.mixedAudience);
    }
}
