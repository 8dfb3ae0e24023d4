/*
 * Checks that UnityAdsAdapter's three privacy setters reach the UnityAds flags once the program
 * has started.
 */
package com.lorbeza.framework.unityads;

import static org.junit.Assert.assertEquals;

import com.lorbeza.engine.application.GameStarter;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unity Ads privacy as the engine drives UnityAdsAdapter, from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdsAdapterTest {
    @Test
    public void doNotSellUnderAgeAndConsentReachTheirUnityAdsFlags() {
        GameStarter.start();
        UnityAdsAdapter adapter = new UnityAdsAdapter();

        adapter.setDoNotSell(true);
        adapter.setUnderAge(false);
        adapter.setUserConsent(true);

        // Do-not-sell maps straight to userOptOut and under-age to nonBehavioral, so
        // setUnderAge(false) gives nonBehavioral false.
        assertEquals(true, UnityAds.userOptOut);
        assertEquals(false, UnityAds.nonBehavioral);
        assertEquals(true, UnityAds.userConsent);
    }
}
