/*
 * Connects the Tapjoy SDK and relays its results to native code. init connects once and records
 * the outcome in m_isConnected before calling the native onConnection. Placements are keyed by
 * name: cachePlacement or preloadContent requests content, and onContentReady, onRequestFailure or
 * onRequestSuccess report through onPlacementCached. showPlacement shows only content marked ready
 * and sets m_placementOpened; onContentDismiss reports that flag through onPlacementClosed and
 * clears it. The privacy setters pass straight through to the SDK's TJPrivacyPolicy, and activity
 * start and stop are forwarded to Tapjoy.
 */
package com.lorbeza.framework.tapjoy;

import app.ads.StringUtils;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.HconfHelper;
import com.lorbeza.engine.application.IActivityStateListener;
import com.lorbeza.framework.store.Store;
import com.lorbeza.framework.store.util.IPurchaseListener;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJLogLevel;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPrivacyPolicy;
import com.tapjoy.TJSetUserIDListener;
import com.tapjoy.TJStatus;
import com.tapjoy.Tapjoy;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class TapjoyManager implements IActivityStateListener, TJPlacementListener, IPurchaseListener {
    /**
     * True from showPlacement until the next onContentDismiss.
     */
    private boolean m_placementOpened;
    /**
     * One element per placement name; preloadContent replaces any earlier element for the same
     * name.
     */
    private final Map<String, TapjoyPlacementElement> m_placementElements;
    private final TJPrivacyPolicy m_tjPrivacyPolicy;
    /**
     * Written only through setConnected, from the connect callbacks; it gates caching, showing and
     * purchase tracking.
     */
    private boolean m_isConnected;

    public TapjoyManager() {
        Application.trace("Create TapJoyManager");
        m_tjPrivacyPolicy = Tapjoy.getPrivacyPolicy();
        m_placementOpened = false;
        m_isConnected = false;
        m_placementElements = new HashMap<>();
    }

    public final void belowConsentAge(boolean belowConsent) {
        Application.trace("TapJoyManager.belowConsentAge(%s)", belowConsent ? "true" : "false");
        m_tjPrivacyPolicy.setBelowConsentAge(belowConsent ? TJStatus.TRUE : TJStatus.FALSE);
    }

    /**
     * When not connected, native code gets an immediate not-cached report and the SDK is never
     * asked.
     */
    public final void cachePlacement(String placement) {
        if (!m_isConnected) {
            onPlacementCached(placement, false);
        } else {
            preloadContent(placement);
        }
    }

    /**
     * If the SDK already reports a connection, this returns before anything is set up: the flag is
     * not changed, and no listener, activity or purchase, is registered.
     */
    public final void init(boolean useDeviceId) {
        Application.trace("TapJoyManager.init()");
        if (Tapjoy.isConnected()) {
            Application.trace("TapJoy: already connected.");
            return;
        }
        Hashtable<String, String> connectFlags = new Hashtable<>();
        // With useDeviceId true, the advertising-id check stays on and purchases are tracked. With
        // false, the check is disabled and no purchase listener is added.
        if (useDeviceId) {
            connectFlags.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "false");
            Store.addPurchaseListener(this);
        } else {
            connectFlags.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "true");
        }
        // Each callback sets m_isConnected before notifying native code, so a native call back
        // into isConnected sees the new state.
        Tapjoy.connect(ActivityManager.getActivity().getApplicationContext(),
                HconfHelper.readNetwork("tapjoy api key"),
                connectFlags, new TJConnectListener() {
                    @Override
                    public void onConnectFailure(int i, String s) {
                        Application.trace("TapJoy: the connect call failed with error: (%s)", s);
                        setConnected(TapjoyManager.this, false);
                        onConnection(false);
                    }

                    @Override
                    public void onConnectSuccess() {
                        Application.trace("TapJoy: the connect call succeeded.");
                        setConnected(TapjoyManager.this, true);
                        onConnection(true);
                    }
                });
        ActivityManager.addActivityStateListener(this);
    }

    public final boolean isConnected() {
        return m_isConnected;
    }

    @Override
    public void onRecreate() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStop() {
        Tapjoy.onActivityStop(ActivityManager.getActivity());
    }

    @Override
    public void onStart() {
        Tapjoy.onActivityStart(ActivityManager.getActivity());
    }


    /**
     * Tapjoy.getPlacement registers this object as the listener, so the result arrives in
     * onContentReady, onRequestSuccess or onRequestFailure. Re-preloading a name drops the earlier
     * element's ready flag.
     */
    public void preloadContent(String placementName) {
        Application.trace(StringUtils.concat("Requesting placement = ", placementName));
        TapjoyPlacementElement tapjoyPlacementElement = new TapjoyPlacementElement();
        m_placementElements.put(placementName, tapjoyPlacementElement);
        tapjoyPlacementElement.placement = Tapjoy.getPlacement(placementName, this);
        tapjoyPlacementElement.placement.requestContent();
    }

    /**
     * Any value other than true sets the SDK to log warnings only.
     */
    public void setDebug(boolean tapJoyDebugEnabled) {
        if (tapJoyDebugEnabled) {
            Tapjoy.setLoggingLevel(TJLogLevel.DEBUG);
        } else {
            Tapjoy.setLoggingLevel(TJLogLevel.WARNING);
        }
    }

    public final void setUSPrivacy(String privacyString) {
        Application.trace("TapJoyManager.setUSPrivacy(%s)", privacyString);
        m_tjPrivacyPolicy.setUSPrivacy(privacyString);
    }

    public final void setUserConsent(boolean hasConsent) {
        Application.trace("TapJoyManager.setUserConsent(%s)", hasConsent ? "true" : "false");
        m_tjPrivacyPolicy.setUserConsent(hasConsent ? TJStatus.TRUE : TJStatus.FALSE);
    }

    public final void setUserId(String userId) {
        Application.trace("TapJoyManager.setUserId(%s)", userId);
        Tapjoy.setUserID(userId, new TJSetUserIDListener() {
            @Override
            public void onSetUserIDFailure(int code, String message) {
                Application
                        .trace("TapJoy: onSetUserIDFailure: (%s)", message);
            }

            @Override
            public void onSetUserIDSuccess() {
                Application.trace("TapJoy: onSetUserIDSuccess");
            }
        });
    }

    /**
     * Each failed check (not connected, no element, not ready, no placement, or SDK content not
     * ready) ends in onPlacementError without showing anything.
     */
    public final void showPlacement(String placementName) {
        Application.trace("Showing Tapjoy interstitial...");
        if (!m_isConnected) {
            Application.trace("Not connected.");
            onPlacementError();
            return;
        }
        TapjoyPlacementElement ads = m_placementElements.get(placementName);
        if (ads == null || !ads.isReady || ads.placement == null || !ads.placement.isContentReady()) {
            Application.trace("No interstitial in cache.");
            onPlacementError();
            return;
        }
        // Native code is told before showing, and the opened flag is set first so that a dismiss
        // during showContent reports true.
        onPlacementWillShow();
        m_placementOpened = true;
        ads.placement.showContent();
        // Each ready element shows once; another preload is needed before the same name can be
        // shown again.
        ads.isReady = false;
    }

    public final void subjectToGDPR(boolean subject) {
        Application.trace("TapJoyManager.subjectToGDPR(%s)", subject ? "true" : "false");
        m_tjPrivacyPolicy.setSubjectToGDPR(subject ? TJStatus.TRUE : TJStatus.FALSE);
    }

    /**
     * The value reported is only whether showPlacement set the opened flag since the last dismiss.
     */
    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        boolean opened = m_placementOpened;
        // An exception from the native call is swallowed so that the flag below is still reset.
        try {
            onPlacementClosed(opened);
            Application.trace("Video completely watched: ".concat(opened ? "true" : "false"));
        } catch (Exception ignored) {
        }
        m_placementOpened = false;
    }

    /**
     * Only names that preloadContent registered are marked ready; content for an unknown name is
     * reported as not cached.
     */
    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        String placement = tjPlacement.getName();
        TapjoyPlacementElement tapjoyPlacementElement = m_placementElements.get(placement);
        Application.trace(StringUtils.concat("onContentReady = ", placement));
        if (tapjoyPlacementElement != null) {
            tapjoyPlacementElement.isReady = true;
            onPlacementCached(placement, true);
        } else {
            onPlacementCached(placement, false);
        }
    }

    /**
     * Removes the purchase listener that init added when useDeviceId was true.
     */
    @Override
    public void onDestroy() {
        Store.removePurchaseListener(this);
    }

    @Override
    public void onPurchaseSuccess(IPurchaseListener.PurchaseArgs details) {
        Application.trace("TapJoy -- GoogleStore purchase tracking");
        if (!m_isConnected) {
            Application.trace("Not connected.");
            return;
        }
        // Only the currency code and the price are sent; the price is 0.0 unless the store set it.
        Tapjoy.trackPurchase(details.currencyCode, details.price);
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        Application.trace("onRequestFailure");
        onPlacementCached(tjPlacement.getName(), false);
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
    }

    /**
     * When content is available, nothing is reported here; the positive report comes from
     * onContentReady.
     */
    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        Application.trace("onRequestSuccess");
        if (tjPlacement.isContentAvailable()) {
            return;
        }
        onPlacementCached(tjPlacement.getName(), false);
    }

    public static final native void onPlacementCached(String placement, boolean available);

    public static final native void onPlacementWillShow();

    public static final native void onPlacementError();

    public static final native void onPlacementClosed(boolean success);

    public static final native void onConnection(boolean success);

    /**
     * Static writer for the private connection flag, called by the connect listener with the
     * connect result.
     */
    public static void setConnected(TapjoyManager manager, boolean success) {
        manager.m_isConnected = success;
    }

    /**
     * placement stays null until preloadContent assigns it. isReady is set by onContentReady and
     * cleared by showPlacement.
     */
    public class TapjoyPlacementElement {
        public TJPlacement placement = null;
        public boolean isReady = false;
    }
}
