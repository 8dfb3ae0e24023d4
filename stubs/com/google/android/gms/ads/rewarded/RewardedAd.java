// Stand-in for the Google Mobile Ads rewarded ad (see MobileAds for what it answers).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Its show ignores the activity and, in one posted task, calls showed, paid, reward and dismissed,
 * while the real SDK displays the ad and calls them as the user watches and closes it.
 */
public final class RewardedAd {
    private final String m_adUnitId;
    private final ResponseInfo m_responseInfo = new ResponseInfo();
    private FullScreenContentCallback m_callback;
    private OnPaidEventListener m_paidListener;

    private RewardedAd(String adUnitId) {
        m_adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        MobileAds.post(() -> {
            if (adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(MobileAds.ERROR_EMPTY_AD_UNIT, "Empty ad unit id"));
            } else {
                callback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return m_adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return m_responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        m_callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        m_paidListener = listener;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        MobileAds.post(() -> {
            m_callback.onAdShowedFullScreenContent();
            if (MobileAds.paidValue != null) {
                m_paidListener.onPaidEvent(MobileAds.paidValue);
            }
            if (MobileAds.reward != null) {
                rewardListener.onUserEarnedReward(MobileAds.reward);
            }
            m_callback.onAdDismissedFullScreenContent();
        });
    }
}
