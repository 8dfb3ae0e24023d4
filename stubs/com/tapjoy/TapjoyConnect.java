// Stand-in for Tapjoy's older SDK entry point (TapjoyConnect; the newer com.tapjoy.Tapjoy API is
// beside it). Tapjoy is an ad network that is not rebuilt here: connecting succeeds; a full-screen
// ad request succeeds when its id (the connected app id, or the currency id given) is non-empty
// and fails otherwise with error 1 (no ads available); showing a loaded full-screen ad or the
// offer wall reports the view opened, then closed, to the view notifier; a display ad (banner) is
// a plain view, given when the app id is non-empty. Answers come at once. What the app hands it
// (app id and secret, user id, completed actions, video cache count, pause/resume, display ad
// refresh) and the last display ad given is kept for a run to read back.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class TapjoyConnect {
    // The ids this stand-in gives the views it opens.
    public static final int VIEW_OFFER_WALL = 1;
    public static final int VIEW_FULL_SCREEN_AD = 2;

    private static TapjoyConnect s_instance;

    public final Context context;
    public final String appId;
    public final String secretKey;
    public String userId;
    public int videoCacheCount;
    public boolean paused;
    public boolean displayAdAutoRefresh = true;
    public View displayAd;
    public final List<String> completedActions = new ArrayList<>();
    private TapjoyViewNotifier m_viewNotifier;
    private boolean m_fullScreenAdLoaded;

    private TapjoyConnect(Context context, String appId, String secretKey) {
        this.context = context;
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public static synchronized void requestTapjoyConnect(Context context, String appId, String secretKey) {
        s_instance = new TapjoyConnect(context, appId, secretKey);
    }

    public static synchronized TapjoyConnect getTapjoyConnectInstance() {
        return s_instance;
    }

    public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
        m_viewNotifier = notifier;
    }

    public void setUserID(String id) {
        userId = id;
    }

    public void actionComplete(String actionId) {
        completedActions.add(actionId);
    }

    public void setVideoCacheCount(int count) {
        videoCacheCount = count;
    }

    public void appPause() {
        paused = true;
    }

    public void appResume() {
        paused = false;
    }

    public void showOffers() {
        openAndClose(VIEW_OFFER_WALL);
    }

    public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
        getFullScreenAdWithCurrencyID(appId, notifier);
    }

    public void getFullScreenAdWithCurrencyID(String currencyId, TapjoyFullScreenAdNotifier notifier) {
        m_fullScreenAdLoaded = currencyId != null && !currencyId.isEmpty();
        if (m_fullScreenAdLoaded) {
            notifier.getFullScreenAdResponse();
        } else {
            notifier.getFullScreenAdResponseFailed(1);
        }
    }

    public void showFullScreenAd() {
        if (m_fullScreenAdLoaded) {
            m_fullScreenAdLoaded = false;
            openAndClose(VIEW_FULL_SCREEN_AD);
        }
    }

    public void getDisplayAd(Activity activity, TapjoyDisplayAdNotifier notifier) {
        if (appId == null || appId.isEmpty()) {
            notifier.getDisplayAdResponseFailed("No ad available");
        } else {
            displayAd = new View(activity);
            notifier.getDisplayAdResponse(displayAd);
        }
    }

    public void enableDisplayAdAutoRefresh(boolean enabled) {
        displayAdAutoRefresh = enabled;
    }

    private void openAndClose(int viewId) {
        if (m_viewNotifier == null) {
            return;
        }
        m_viewNotifier.viewWillOpen(viewId);
        m_viewNotifier.viewDidOpen(viewId);
        m_viewNotifier.viewWillClose(viewId);
        m_viewNotifier.viewDidClose(viewId);
    }
}
