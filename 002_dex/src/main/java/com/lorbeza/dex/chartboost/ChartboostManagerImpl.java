/*
 * Wraps the shared Chartboost SDK instance for one activity and relays its interstitial events to
 * a ChartboostManagerListener. The constructor takes the shared instance and builds a
 * ChartboostListener that calls back into onInterstitialClosed, which forwards to the listener.
 * startSession hands the SDK the activity, credentials and that delegate through onCreate and then
 * starts the session. The cache, query and show methods use a named location when one is given and
 * the SDK default otherwise. Ad-data requests go through ChartboostData and report to the listener
 * either the JSON text on success or a fixed string on failure.
 */
package com.lorbeza.dex.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError;
import com.chartboost.sdk.special.ChartboostData;
import com.lorbeza.freemium.chartboost.ChartboostManagerInteface;

import org.json.JSONObject;

public class ChartboostManagerImpl implements ChartboostManagerInteface
{
    private Activity m_activity;
    /**
     * Package-private and final; it is read by the anonymous response callbacks below and by
     * onInterstitialClosed.
     */
    final ChartboostManagerListener m_listener;

    private Chartboost m_chartboostSdk;
    private ChartboostListener m_chartboostListener;

    public ChartboostManagerImpl(ChartboostManagerListener listener, Activity activity)
    {
        m_listener = listener;
        m_activity = activity;

        m_chartboostSdk = Chartboost.sharedChartboost();
        m_chartboostListener = new ChartboostListener(this);
    }

    public void startSession(String appID, String appSignature)
    {
        m_chartboostSdk.onCreate(m_activity, appID, appSignature, m_chartboostListener);
        m_chartboostSdk.startSession();
    }

    public void cacheInterstitial(String location)
    {
        // A null or empty location selects the default placement, so cacheInterstitial("") behaves
        // like cacheInterstitial(null).
        if (location != null && location.length() > 0)
        {
            m_chartboostSdk.cacheInterstitial(location);
        }
        else
        {
            m_chartboostSdk.cacheInterstitial();
        }
    }

    public boolean hasCachedInterstitial(String location)
    {
        boolean has_interstitial;
        if (location != null && location.length() > 0)
        {
            has_interstitial = m_chartboostSdk.hasCachedInterstitial(location);
        }
        else
        {
            has_interstitial = m_chartboostSdk.hasCachedInterstitial();
        }
        return has_interstitial;
    }

    public boolean showInterstitial(String location)
    {
        // Showing needs a cached ad under the same location rule; with none cached it returns
        // false and does not ask the SDK to load one.
        if (hasCachedInterstitial(location))
        {
            if (location != null && location.length() > 0)
            {
                m_chartboostSdk.showInterstitial(location);
            }
            else
            {
                m_chartboostSdk.showInterstitial();
            }
            return true;
        }

        return false;
    }

    public void closeInterstitial()
    {
        // Closing is done by passing a back press to the SDK.
        m_chartboostSdk.onBackPressed();
    }

    public void onStart()
    {
        m_chartboostSdk.onStart(m_activity);
    }

    public void onStop()
    {
        m_chartboostSdk.onStop(m_activity);
    }

    public void getAdData(String adID)
    {
        // Requests a batch of exactly one ad for the given ID.
        ChartboostData.getBatch(adID, 1, new Chartboost.CBAPIResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                m_listener.getAdData(true, jsonObj.toString());
            }

            @Override
            public void onFailure(CBError.CBImpressionError error) {
                // On failure the listener gets a fixed string in place of JSON, so it must check
                // the success flag before parsing.
                m_listener.getAdData(false, "}");
            }
        });
    }

    public void showedAdData(String showParams)
    {
        ChartboostData.show(showParams, new Chartboost.CBAPIResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                m_listener.showedAdData(true, jsonObj.toString());
            }

            @Override
            public void onFailure(CBError.CBImpressionError error) {
                m_listener.showedAdData(false, "}");
            }
        });
    }

    /**
     * Called by ChartboostListener; the flag is true only when the close came from a click.
     */
    public void onInterstitialClosed(boolean was_clicked)
    {
        m_listener.interstitialClosed(was_clicked);
    }
}
