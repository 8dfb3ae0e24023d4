/*
 * Drives the Chartboost SDK for the engine and reports results to native code. The constructor
 * posts a UI-thread task that fetches the shared SDK instance and creates its listener.
 * startSession, caching, showing, closing, lifecycle and ad-data requests each post later tasks
 * that use those fields, so they rely on that first task having run. Interstitial endings reach
 * native code through onInterstitialClosed, coming from the listener, from showInterstitial when
 * nothing is cached, or from the listener interface methods at the bottom.
 */
package com.lorbeza.freemium.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.special.ChartboostData;
import com.lorbeza.engine.application.Application;

import org.json.JSONObject;

public class ChartboostManager implements ChartboostManagerInteface.ChartboostManagerListener
{
	private Activity m_activity;
	/**
	 * Volatile because it is set on the UI thread but read directly by hasCachedInterstitial on
	 * the calling thread.
	 */
	private volatile Chartboost m_chartboostSdk;
	private ChartboostListener m_chartboostListener;

	public ChartboostManager(Activity activity)
	{
		Application.trace("ChartboostManager.<init>()");

		final Activity finalActivity = activity;
		Application.runInUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_activity = finalActivity;
				m_chartboostSdk = Chartboost.sharedChartboost();
				m_chartboostListener = new ChartboostListener(ChartboostManager.this);
			}
		});
	}

	/**
	 * Call after construction; onCreate gives the SDK the activity, credentials and listener
	 * before the session starts.
	 */
	public void startSession(final String appId, final String appSignature)
	{
		Application.trace("ChartboostManager.startSession()");
		Application.runInUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_chartboostSdk.onCreate(m_activity, appId, appSignature, m_chartboostListener);
				m_chartboostSdk.startSession();
			}
		});
	}

	public void cacheInterstitial(final String location)
	{
		Application.trace("ChartboostManager.cacheInterstitial(%s)", location);
		Application.runInUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// A null or empty location falls back to the SDK's default-location call;
				// hasCachedInterstitial and showInterstitial follow the same rule.
				if(location != null && location.length() > 0)
				{
					m_chartboostSdk.cacheInterstitial(location);
				}
				else
				{
					m_chartboostSdk.cacheInterstitial();
				}
			}
		});
	}

	public boolean hasCachedInterstitial(String location)
	{
		boolean result;
		Chartboost sdk = m_chartboostSdk;

		// Returns false until the constructor's UI task has set the SDK field.
		if(sdk == null)
		{
			result = false;
		}
		else if(location != null && location.length() > 0)
		{
			result = sdk.hasCachedInterstitial(location);
		}
		else
		{
			result = sdk.hasCachedInterstitial();
		}

		Application.trace("ChartboostManager.hasCachedInterstitial(%s) > %s", location, result?"true":"false");

		return result;
	}

	public void showInterstitial(final String location)
	{
		Application.trace("ChartboostManager.showInterstitial(%s)", location);

		// When nothing is cached for the location, it reports a non-clicked close at once instead
		// of showing, so native code still receives an ending.
		if (hasCachedInterstitial(location))
		{
			Application.runInUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (location != null && location.length() > 0)
					{
						m_chartboostSdk.showInterstitial(location);
					}
					else
					{
						m_chartboostSdk.showInterstitial();
					}
				}
			});
		}
		else
		{
			onInterstitialClosed(false);
		}
	}

	public void closeInterstitial()
	{
		Application.trace("ChartboostManager.closeInterstitial()");
		Application.runInUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Closing is done by sending the SDK a back press.
				m_chartboostSdk.onBackPressed();
			}
		});
	}

	public void onStart()
	{
		Application.trace("ChartboostManager.onStart()");
		Application.runInUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_chartboostSdk.onStart(m_activity);
			}
		});
	}

	public void onStop()
	{
		Application.trace("ChartboostManager.onStop()");
		Application.runInUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_chartboostSdk.onStop(m_activity);
			}
		});
	}

	public void getAdData(final String location) {
		Application.trace("ChartboostManager.getAdData(%s)", location);
		Application.runInUiThread(new Runnable() {
			@Override

			public void run() {
				// Asks for a batch of one ad at the location; the result goes to onGetAdData with
				// the response JSON text, or with a fixed one-character string on failure.
				ChartboostData.getBatch(location, 1, new Chartboost.CBAPIResponseCallback() {
					@Override
					public void onSuccess(JSONObject response) {
						Application.trace("ChartboostManager onGetAdData Success, response : %s", response.toString());
						onGetAdData(true, response.toString());
					}

					@Override
					public void onFailure(String error) {
						Application.trace("ChartboostManager onGetAdData Failed, error : %s", error == null ? "null" : error);
						onGetAdData(false, "}");
					}
				});
			}
		});
	}

	public void showedAdData(final String adID) {
		Application.trace("showedAdData ad ID: %s", adID);
		Application.runInUiThread(new Runnable() {
			@Override
			public void run() {
				// Reports a shown ad by id and forwards the outcome to onShowedAdData, in the same
				// way getAdData does.
				ChartboostData.show(adID,new Chartboost.CBAPIResponseCallback() {

					@Override
					public void onSuccess(JSONObject response) {
						Application.trace("ChartboostData showedAdData Success, response : %s", response.toString());
						onShowedAdData(true, response.toString());
					}

					@Override
					public void onFailure(String error) {
						Application.trace("ChartboostData showedAdData Failed, error : %s", error == null ? "null" : error);
						onShowedAdData(false, "}");
					}
				});
			}
		});
	}

	// The 002_dex manager reports to the engine through these, with this manager as its listener.
	@Override
	public void interstitialClosed(boolean cached)
	{
		onInterstitialClosed(cached);
	}

	/**
	 * Forwards both values unchanged; the string lands in the native json parameter.
	 */
	@Override
	public void getAdData(boolean wasDisplayed, String ad_location)
	{
		onGetAdData(wasDisplayed, ad_location);
	}

	@Override
	public void showedAdData(boolean wasClicked, String ad_location)
	{
		onShowedAdData(wasClicked, ad_location);
	}

	/**
	 * Implemented in native code; clicked is true only when the listener saw an interstitial
	 * click.
	 */
	public native void onInterstitialClosed(boolean clicked);
	public native void onGetAdData(boolean success, String json);
	public native void onShowedAdData(boolean success, String json);
}
