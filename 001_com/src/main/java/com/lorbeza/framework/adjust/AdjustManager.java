/*
 * Wraps the Adjust SDK. initAdjust picks the environment, attaches global callback parameters,
 * starts the SDK, and hooks the activity lifecycle so that resume and pause are forwarded. It then
 * starts an asynchronous fetch of the device adid. The adid is cached in m_adid and read through
 * getId. Events, revenue, purchases and consent choices are passed straight to Adjust.
 */
package com.lorbeza.framework.adjust;

import android.app.Activity;
import android.os.Bundle;

import app.ads.StringUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAdidReadListener;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

public class AdjustManager {

	/**
	 * Null until refreshStoreMetaData first runs, "pending" while a fetch is in flight, then
	 * whatever the listener delivers. getId can therefore return null or "pending".
	 */
	private String m_adid;

    public AdjustManager() {
    	Application.trace("AdjustManager.<init>()");
    }

	// ////////////////////////////////////////
	public void gdprForgetMe() {
		Adjust.gdprForgetMe(ActivityManager.getActivity());
	}

	public String getId() {
		return m_adid;
	}

	public void initAdjust(boolean isLive, String appToken, String adjustAccountId, String gameJudiVersion) {

		Activity activity = ActivityManager.getActivity();
		// isLive selects production or sandbox, and the non-live case also turns on verbose SDK
		// logging.
		String environment = isLive ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX;

		AdjustConfig config = new AdjustConfig(activity.getApplication(), appToken, environment);
		if (!isLive) {
			config.setLogLevel(LogLevel.VERBOSE);
		}

		// These pairs are added globally, so they go with every callback the SDK sends rather than
		// with single events.
		Adjust.addGlobalCallbackParameter("accountId", adjustAccountId);
		Adjust.addGlobalCallbackParameter("judi", gameJudiVersion);

		Adjust.initSdk(config);

		// Lifecycle callbacks only see later events, so the resume of the current activity is
		// reported by hand right after registering.
		activity.getApplication().registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
		Adjust.onResume();

		refreshStoreMetaData();
	}

	public void refreshStoreMetaData() {

		// Returns early when any non-empty value is cached, including "pending", so a second call
		// during a fetch does nothing.
		if (m_adid != null && !m_adid.equals("")) {
			return;
		}

		Application.trace("AdjustManager.refreshStoreMetaData()");

		// Set Adid as pending in case of refresh data is called another time while adjust is fetching values
		m_adid = "pending";

		// Waits up to 5000 ms. If the listener delivers null or an empty string, the early return
		// no longer applies, and the next call fetches again.
		Adjust.getAdidWithTimeout(ActivityManager.getActivity(), 5000, new OnAdidReadListener() {

			@Override
			public void onAdidRead(String s) {
				Application.trace("AdjustManager.refreshStoreMetaData() adid refreshed");
				m_adid = s;
			}
		});
	}

	public void sendEvent(String eventId) {

		Application.trace(StringUtils.concat(
				"AdjustManager.sendEvent ",
				eventId));

		AdjustEvent adjustEvent = new AdjustEvent(eventId);
		Adjust.trackEvent(adjustEvent);
	}

	public void sendEvent(String eventId, double currentAmount, String currentCurrency) {

		Application.trace(StringUtils.concatThree(
				"AdjustManager.sendEvent ",
				eventId,
				" - with revenue"));

		AdjustEvent adjustEvent = new AdjustEvent(eventId);
		// Attaches the amount in the given currency to this event only.
		adjustEvent.setRevenue(currentAmount, currentCurrency);
		Adjust.trackEvent(adjustEvent);
	}

	public void sendTransaction(String token,
								String productId,
								String orderId,
								double currentAmount,
								String currentCurrency) {

		AdjustEvent adjustEvent = new AdjustEvent(token);
		adjustEvent.setRevenue(currentAmount, currentCurrency);
		adjustEvent.setProductId(productId);
		// The orderId argument is the value sent as the purchase token.
		adjustEvent.setPurchaseToken(orderId);
		Adjust.trackEvent(adjustEvent);
	}

	public void trackThirdPartySharing(boolean thirdPartySharing) {
		Adjust.trackThirdPartySharing(new AdjustThirdPartySharing(thirdPartySharing));
	}

	public void trackMeasurementConsent(boolean measurementConsent) {
		Adjust.trackMeasurementConsent(measurementConsent);
	}

	public final static class AdjustLifecycleCallbacks implements android.app.Application.ActivityLifecycleCallbacks {

		/**
		 * The constructor is private, so instances are created only inside this class, by
		 * initAdjust.
		 */
		private AdjustLifecycleCallbacks() {
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			// Resume and pause are forwarded for every activity in the application, not just the
			// one present at init. The other lifecycle events are ignored.
			Adjust.onResume();
		}

		@Override
		public void onActivityPaused(Activity activity) {
			Adjust.onPause();
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}
}
