/*
 * Manages one LevelPlay banner inside a FrameLayout that is added to the engine activity. load
 * tears down any earlier banner, builds a new view with the chosen size and placement, starts
 * loading it, and adds it hidden at the top or bottom; after that, show and hide only toggle the
 * layout's visibility. SDK callbacks and the show and hide calls report state to native code
 * through onBannerStatusCallback and onBannerErrorCallback, passing the ordinal of
 * IRONSOURCE_BANNER_STATUS. mAdInfo holds the latest ad info so that later reports can name the ad
 * network.
 */
package com.lorbeza.framework.ironsource;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

public class IronSourceBannerListener implements LevelPlayBannerAdViewListener
{

	String mAdUnitId = null;

	private FrameLayout mBannerParentLayout = null;
	private LevelPlayBannerAdView mBannerAd = null;
	/**
	 * Latest ad info from the loaded, displayed, expanded, collapsed or left-application callback;
	 * destroyBanner clears it, after which getAdNetworkName yields an empty string.
	 */
	LevelPlayAdInfo mAdInfo;

    /**
     * Only ordinals cross to native code, so the order of these constants is the contract with it:
     * LOADED is 1, PRESENTED 2 and ERROR_SHOW 7. Reordering them changes the numbers the native
     * side sees.
     */
    public enum IRONSOURCE_BANNER_STATUS {
        IRONSOURCE_BANNER_EMPTY,
        IRONSOURCE_BANNER_LOADED,
        IRONSOURCE_BANNER_PRESENTED,
        IRONSOURCE_BANNER_DISMISSED,
        IRONSOURCE_BANNER_EXPANDED,
        IRONSOURCE_BANNER_COLLAPSED,
        IRONSOURCE_BANNER_ERROR_LOAD,
        IRONSOURCE_BANNER_ERROR_SHOW
    }
    
    /**
     * Size codes as passed to load; getBannerSize maps them to LevelPlay sizes.
     */
    private static final int IRONSOURCE_BANNER_SIZE_STANDARD = 0;
    private static final int IRONSOURCE_BANNER_SIZE_LARGE = 1;
    private static final int IRONSOURCE_BANNER_SIZE_RECTANGLE = 2;
    private static final int IRONSOURCE_BANNER_SIZE_SMART = 3;

	public IronSourceBannerListener()
	{
	}

	/**
	 * Detaches the layout from the activity before emptying it, then destroys the banner view; a
	 * second call does nothing because both fields are null by then.
	 */
	public void destroy()
	{
		if (mBannerParentLayout != null)
		{
			ActivityManager.getActivity().removeView(mBannerParentLayout);

			mBannerParentLayout.removeAllViews();
			mBannerParentLayout = null;
		}

		destroyBanner();
	}

	/**
	 * Only hides the container while the banner view stays loaded, and the dismissed status is
	 * sent only when a layout exists.
	 */
	public void hide()
	{
		if (mBannerParentLayout != null)
		{
			mBannerParentLayout.setVisibility(View.GONE);
			callBannerDismissedCallback();
		}
	}

	/**
	 * Always reports not capped, whatever the placement.
	 */
	public boolean isCapped(String placement)
	{
		return false;
	}

	/**
	 * True as soon as load has created the view, even before the SDK reports it loaded.
	 */
	public boolean isReady()
	{
		return mBannerAd != null;
	}

	/**
	 * 
	 * @param inAdUnitId
	 * @param placement
	 * @param inBannerPosition false : top - true : bottom
	 * @param inBannerSize
	 */
	public void load(String inAdUnitId, String placement, boolean inBannerPosition, int inBannerSize)
	{
		// A repeat load reuses the same layout, detaching and emptying it first so it can be added
		// back once without still holding the old view.
		if (mBannerParentLayout != null)
		{
			ActivityManager.getActivity().removeView(mBannerParentLayout);

			mBannerParentLayout.removeAllViews();
		}
		else
		{
			mBannerParentLayout = new FrameLayout(ActivityManager.getActivity());
		}

		// The old view's listener is cleared before it is destroyed, so its callbacks no longer
		// reach this object.
		destroyBanner();

		ActivityManager.getActivity().addView(mBannerParentLayout);

		LevelPlayBannerAdView.Config.Builder configBuilder = new LevelPlayBannerAdView.Config.Builder();

		configBuilder.setAdSize(getBannerSize(inBannerSize));
		
		if (!TextUtils.isEmpty(placement)) {
			configBuilder.setPlacementName(placement);
		}

		LevelPlayBannerAdView.Config config = configBuilder.build();

		mBannerAd = new LevelPlayBannerAdView(ActivityManager.getActivity(), inAdUnitId, config);
		mBannerAd.setBannerListener(this);
		mBannerAd.loadAd();

		// inBannerPosition true anchors the banner to the bottom and false to the top, at full
		// width and content height.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, (inBannerPosition ? android.view.Gravity.BOTTOM : android.view.Gravity.TOP));

		mBannerParentLayout.addView(mBannerAd, 0, layoutParams);

		// Stays hidden until show is called, even once the ad finishes loading.
		mBannerParentLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAdClicked(LevelPlayAdInfo adInfo)
	{
		Application.trace("IronSource Banner - clicked");
	}

	@Override
	public void onAdCollapsed(LevelPlayAdInfo adInfo)
	{
		mAdInfo = adInfo;
		onBannerStatusCallback(IRONSOURCE_BANNER_STATUS.IRONSOURCE_BANNER_COLLAPSED.ordinal(), mAdInfo.getAdNetwork());
		Application.trace("IronSource banner - full screen - dismissed");
	}

	@Override
	public void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError adError)
	{
		onBannerErrorCallback(IRONSOURCE_BANNER_STATUS.IRONSOURCE_BANNER_ERROR_SHOW.ordinal(), adError.getErrorMessage(), adError.getErrorCode());

		Application.trace("IronSource Banner - display failed");
	}

	@Override
	public void onAdDisplayed(LevelPlayAdInfo adInfo)
	{
		mAdInfo = adInfo;
		Application.trace("IronSource Banner - displayed");
	}

	@Override
	public void onAdExpanded(LevelPlayAdInfo adInfo)
	{
		mAdInfo = adInfo;
		onBannerStatusCallback(IRONSOURCE_BANNER_STATUS.IRONSOURCE_BANNER_EXPANDED.ordinal(), mAdInfo.getAdNetwork());
		Application.trace("IronSource banner - full screen - presented");
	}

	@Override
	public void onAdLeftApplication(LevelPlayAdInfo adInfo)
	{
		mAdInfo = adInfo;
		// Leaving the application is reported with the same PRESENTED status that show sends.
		onBannerStatusCallback(IRONSOURCE_BANNER_STATUS.IRONSOURCE_BANNER_PRESENTED.ordinal(), mAdInfo.getAdNetwork());
		Application.trace("IronSource banner - full screen - presented");
		
	}

	@Override
	public void onAdLoadFailed(LevelPlayAdError error)
	{
		onBannerErrorCallback(IRONSOURCE_BANNER_STATUS.IRONSOURCE_BANNER_ERROR_LOAD.ordinal(), error.getErrorMessage(), error.getErrorCode());

		Application.trace("IronSource banner - load - failed with error: " + error.getErrorMessage() + " - code: " + error.getErrorCode());
	}

	@Override
	public void onAdLoaded(LevelPlayAdInfo adInfo)
	{
		mAdInfo = adInfo;
		onBannerStatusCallback(IRONSOURCE_BANNER_STATUS.IRONSOURCE_BANNER_LOADED.ordinal(), mAdInfo.getAdNetwork());
		Application.trace("IronSource banner - loaded");
		
	}

	public void setAdUnitId(String inAdUnitId)
	{
		mAdUnitId = inAdUnitId;
	}

	public void show()
	{
		if (mBannerParentLayout != null)
		{
			mBannerParentLayout.setVisibility(View.VISIBLE);
			callBannerPresentedCallback();
		}
		else
		{
			// With no layout, that is before load or after destroy, the show failure goes through
			// the status callback, not the error callback, with an empty network name when no ad
			// info is held.
			callBannerShowErrorCallback();
		}
	}

	private void callBannerDismissedCallback()
	{
		onBannerStatusCallback(IRONSOURCE_BANNER_STATUS.IRONSOURCE_BANNER_DISMISSED.ordinal(), getAdNetworkName());
		Application.trace("IronSource banner - dismissed");
	}

	private void callBannerPresentedCallback()
	{
		onBannerStatusCallback(IRONSOURCE_BANNER_STATUS.IRONSOURCE_BANNER_PRESENTED.ordinal(), getAdNetworkName());
		Application.trace("IronSource banner - presented");
	}

	private void callBannerShowErrorCallback()
	{
		onBannerStatusCallback(IRONSOURCE_BANNER_STATUS.IRONSOURCE_BANNER_ERROR_SHOW.ordinal(), getAdNetworkName());
		Application.trace("IronSource banner - show - failed");
	}

	private void destroyBanner()
	{
		if (mBannerAd != null)
		{
			mBannerAd.setBannerListener(null);
			mBannerAd.destroy();
			mBannerAd = null;
			mAdInfo  = null;
		}
	}

	public native void onBannerErrorCallback(int status, String errorMessage, int errorCode);

	public native void onBannerStatusCallback(int status, String adNetwork);

    private String getAdNetworkName() {
    	if (mAdInfo!=null)
    		return mAdInfo.getAdNetwork();
    	else 
    		return"";
    }

    /**
     * Codes 0, 1 and 2 map to BANNER, LARGE and MEDIUM_RECTANGLE; code 3, and any other value,
     * falls through to an adaptive size built from the activity, so getBannerSize(7) gives the
     * same size as getBannerSize(3).
     */
    private LevelPlayAdSize getBannerSize(int inBannerSize) {
        switch (inBannerSize) {
            case IRONSOURCE_BANNER_SIZE_STANDARD: {
                return LevelPlayAdSize.BANNER;
            }
            case IRONSOURCE_BANNER_SIZE_LARGE: {
                return LevelPlayAdSize.LARGE;
            }
            case IRONSOURCE_BANNER_SIZE_RECTANGLE: {
                return LevelPlayAdSize.MEDIUM_RECTANGLE;
            }
            case IRONSOURCE_BANNER_SIZE_SMART: {
                break;
            }
        }
        return LevelPlayAdSize.createAdaptiveAdSize(ActivityManager.getActivity());
    }
}
