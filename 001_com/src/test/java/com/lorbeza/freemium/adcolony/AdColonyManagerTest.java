/*
 * Drives AdColonyManager against the AdColony SDK object inside a started GameActivity and reads
 * the engine callbacks EngineStandIn recorded. Every onAdColonyCallback carries six booleans.
 * callbacks() turns each recorded call into a list and flags() builds the expected one, so a whole
 * sequence of callbacks is compared with one equals. Tests call idle() after configure and after
 * each show, because the callbacks arrive through the main looper. One test follows zones through
 * configure, an interstitial, a rewarded video and pause/resume; the other shows what comes back
 * with no zones and no reward.
 */
package com.lorbeza.freemium.adcolony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.GameStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AdColony as the engine drives AdColonyManager, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyManagerTest {
    /**
     * Taken from ActivityManager after start, so it is the same activity the SDK is expected to
     * hold.
     */
    private GameActivity m_game;

    @Before
    public void startTheProgram() {
        // Reset before the start, so each test sees only the SDK state its own calls produce.
        AdColony.reset();
        GameStarter.start();
        m_game = ActivityManager.getActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The flags of each onAdColonyCallback the engine got, in order. */
    private static List<List<Object>> callbacks() {
        // Recorded calls keep their order, so index 2 in this list is the third callback the
        // engine got.
        List<List<Object>> flags = new ArrayList<>();
        for (EngineStandIn.Call call : EngineStandIn.calls("AdColonyManager.onAdColonyCallback")) {
            flags.add(Arrays.asList(call.args));
        }
        return flags;
    }

    /**
     * Boxes each boolean so the list equals one built by Arrays.asList over a call's arguments.
     */
    private static List<Object> flags(boolean... values) {
        List<Object> list = new ArrayList<>();
        for (boolean value : values) {
            list.add(value);
        }
        return list;
    }

    @Test
    public void configuredZonesShowVideosPayRewardsAndFollowTheGamesPauses() {
        AdColonyManager manager = new AdColonyManager(m_game);
        manager.configure("version:1.0,store:google", "app42", new String[] {"zoneVideo", "zoneReward"});
        manager.setCustomId("player7");
        idle();
        assertSame(m_game, AdColony.activity);
        assertEquals("app42", AdColony.appId);
        assertEquals("player7", AdColony.customId);
        // Configuring two zones yields two callbacks, each with only the first flag set.
        assertEquals(Arrays.asList(flags(true, false, false, false, false, false),
                flags(true, false, false, false, false, false)), callbacks());

        manager.showInterstitialVideo("zoneVideo");
        idle();
        // Showing an interstitial adds two callbacks: first one with only the second flag, then
        // one with only the third.
        assertEquals(flags(false, true, false, false, false, false), callbacks().get(2));
        assertEquals(flags(false, false, true, false, false, false), callbacks().get(3));

        // The reward is set on the SDK before the show, so the rewarded video has a name and
        // amount to report.
        AdColony.reward = new AdColonyV4VCReward("gems", 5);
        manager.showVideoForVirtualCurrency("zoneReward", true, false);
        idle();
        EngineStandIn.Call reward = EngineStandIn.calls("AdColonyManager.onAdColonyV4VCRewardCallback").get(0);
        // The reward callback carries success, name and amount. The manager's getters then return
        // the same name and amount, with one view per reward and one remaining.
        assertEquals(Arrays.asList(true, "gems", 5), Arrays.asList(reward.args));
        assertEquals("gems", manager.getRewardName());
        assertEquals(5, manager.getRewardAmount());
        assertEquals(1, manager.getViewsPerReward());
        assertEquals(1, manager.getRemainingViewsUntilReward());

        // Pause and resume pass straight to the SDK, and resume hands it the game activity again.
        manager.onPause();
        assertTrue(AdColony.paused);
        manager.onResume();
        assertFalse(AdColony.paused);
        assertSame(m_game, AdColony.activity);
    }

    @Test
    public void withoutAZoneThereIsNoFillAndWithoutARewardNoneIsPaid() {
        AdColonyManager manager = new AdColonyManager(m_game);
        // Before any reward, the name is empty rather than null and the amount is zero.
        assertEquals("", manager.getRewardName());
        assertEquals(0, manager.getRewardAmount());
        manager.configure("", "app42", new String[0]);
        manager.showInterstitialVideo("");
        manager.showVideoForVirtualCurrency("zoneReward", false, true);
        idle();
        // Three callbacks come back in order: one with only the fifth flag, then one with only the
        // second, then one with only the third. No reward callback follows, and views per reward
        // stay at zero.
        assertEquals(Arrays.asList(flags(false, false, false, false, true, false),
                flags(false, true, false, false, false, false),
                flags(false, false, true, false, false, false)), callbacks());
        assertTrue(EngineStandIn.calls("AdColonyManager.onAdColonyV4VCRewardCallback").isEmpty());
        assertEquals(0, manager.getViewsPerReward());
    }
}
