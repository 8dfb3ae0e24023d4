// Stand-in for the Audience Network native ad (see AudienceNetworkAds for what it answers). It
// serves the content a run has set in the static fields (none: UNKNOWN and null texts). Once
// loaded, it hears the click and impression broadcasts for its id, sent through
// LocalBroadcastManager, and reports them to its listener.
package com.facebook.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.UUID;

public class NativeAd extends NativeAdBase {
    public enum AdCreativeType {
        UNKNOWN,
        IMAGE,
        VIDEO,
        CAROUSEL
    }

    // Set by a run beforehand, as the ad network's side.
    public static AdCreativeType creativeType = AdCreativeType.UNKNOWN;
    public static String headline;
    public static String linkDescription;
    public static String advertiserName;
    public static String socialContext;
    public static String callToAction;
    public static String iconUrl;

    private final Context m_context;
    private final String m_placementId;
    private final String m_id = UUID.randomUUID().toString();
    private BroadcastReceiver m_receiver;

    public NativeAd(Context context, String placementId) {
        m_context = context;
        m_placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        AudienceNetworkAds.answerLoad(this, m_placementId, config, () -> {
            String click = "com.facebook.ads.native.click:" + m_id;
            IntentFilter filter = new IntentFilter(click);
            filter.addAction("com.facebook.ads.native.impression:" + m_id);
            m_receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (click.equals(intent.getAction())) {
                        config.listener.onAdClicked(NativeAd.this);
                    } else {
                        AudienceNetworkAds.logImpression(NativeAd.this, m_placementId, config.listener);
                    }
                }
            };
            LocalBroadcastManager.getInstance(m_context).registerReceiver(m_receiver, filter);
        });
    }

    public String getId() {
        return m_id;
    }

    public AdCreativeType getAdCreativeType() {
        return creativeType;
    }

    public String getAdHeadline() {
        return headline;
    }

    public String getAdLinkDescription() {
        return linkDescription;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return iconUrl != null ? new Image(iconUrl) : null;
    }

    public void destroy() {
        if (m_receiver != null) {
            LocalBroadcastManager.getInstance(m_context).unregisterReceiver(m_receiver);
            m_receiver = null;
        }
    }
}
