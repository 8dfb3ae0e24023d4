/*
 * Drives Audience Network banner, interstitial, rewarded-video and native ads for the engine's
 * activity, and reports each outcome to native code through the declared native methods. Each
 * prepare or load method destroys the previous ad of its kind, creates a new one with this object
 * as listener, and starts loading. The SDK then calls onAdLoaded, onError and the other listener
 * methods, which match the ad by identity against the current fields and forward a status ordinal
 * or ad data. The constructor initializes the SDK and registers for activity lifecycle events.
 * configure must run before prepareBanner because it creates the banner container through
 * onRecreate, and onDestroy releases every ad and the container.
 */
package com.lorbeza.framework.facebookads;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityStateListener;

public class FacebookAdsManager implements InterstitialAdListener, NativeAdListener,S2SRewardedVideoAdListener, IActivityStateListener
{
	/**
	 * Bit mask tested against configure's userOptions: with userOptions 12 (binary 1100), 12 & 8 =
	 * 8, so limited data use is enabled; with 4, 4 & 8 = 0 and it is disabled. Other bits are
	 * ignored here.
	 */
	private static final int	ENABLE_LIMITED_DATA_USAGE	= 8;

	// -----------------------------------------------------------------------
  // Constructor
  // -----------------------------------------------------------------------
	public FacebookAdsManager()
	{
		// Initializes the SDK with the current activity before any ad object is created by the
		// methods below.
		AudienceNetworkAds.initialize(ActivityManager.getActivity());
		// Registers for lifecycle events so that onDestroy and onRecreate below follow the
		// activity.
		ActivityManager.addActivityStateListener(this);
	}

	public void configure(boolean alignBannerBottom, int userOptions, String deviceHash)
	{
		// deviceHash must not be null; an empty string registers no test device.
		if (!deviceHash.isEmpty()) {
			AdSettings.addTestDevice(deviceHash);
		}
		m_alignBannerBottom = alignBannerBottom;
		// Country and state are always passed as 0 here; other codes can only be given by calling
		// setLimitedDataUseEnabled directly.
		setLimitedDataUseEnabled((userOptions & ENABLE_LIMITED_DATA_USAGE) != 0, 0, 0);
		// Creates the banner container that prepareBanner requires; calling configure again
		// replaces the container object held in m_container.
		onRecreate();
	}

	/**
	 * The ordinal of each constant is the status int given to callback, so native code depends on
	 * this order: for example FACEBOOK_ADS_INTERSTITIAL_LOADED is sent as 2 and
	 * FACEBOOK_ADS_REWARDED_VIDEO_ERROR as 10. Reordering or inserting constants changes those
	 * numbers.
	 */
	public enum FACEBOOK_ADS_STATUS
	{
		FACEBOOK_ADS_BANNER_LOADED,
		FACEBOOK_ADS_BANNER_ERROR,

		FACEBOOK_ADS_INTERSTITIAL_LOADED,
		FACEBOOK_ADS_INTERSTITIAL_DISPLAYED,
		FACEBOOK_ADS_INTERSTITIAL_DISMISSED,
		FACEBOOK_ADS_INTERSTITIAL_CLICKED,
		FACEBOOK_ADS_INTERSTITIAL_ERROR,

		FACEBOOK_ADS_REWARDED_VIDEO_LOADED,
		FACEBOOK_ADS_REWARDED_VIDEO_CLOSED,
		FACEBOOK_ADS_REWARDED_VIDEO_COMPLETED,
		FACEBOOK_ADS_REWARDED_VIDEO_ERROR,
	}

	/**
	 * Constant names are looked up with AdCreativeType.valueOf in the private nativeAdLoaded, so
	 * each must match a constant of that SDK enum or valueOf throws IllegalArgumentException; the
	 * ordinal is sent as the type argument.
	 */
	public enum FACEBOOK_NATIVE_AD_TYPE
	{
		UNKNOWN,
		IMAGE,
		VIDEO,
		CAROUSEL
	}

	// -----------------------------------------------------------------------
	// Callback interface
	// -----------------------------------------------------------------------
	public native void callback(int status, String error);

	/**
	 * Receives the native ad's creative-type ordinal and its text fields; the private overload
	 * replaces every null field with an empty string first.
	 */
	public native void nativeAdLoaded(int type, String title, String subtitle,
			String sponsored, String payoff, String cta, String iconUrl);
	public native void nativeAdError(String error);

	/**
	 * Reports the server-side reward check: true from onRewardServerSuccess, false from
	 * onRewardServerFailed.
	 */
	public native void rewardValidation(boolean validated);

	// -----------------------------------------------------------------------
	// Getters
	// -----------------------------------------------------------------------
	public static InterstitialAd getInterstitialAd(FacebookAdsManager adsManager) {
		return adsManager.m_interstitialAd;
	}

	public static RewardedVideoAd getRewardedVideoAd(FacebookAdsManager adsManager) {
		return adsManager.m_rewardedVideoAd;
	}

	// -------------------------------------------------------------------
	// ads management
	// -------------------------------------------------------------------

	//banner ads management
	public void hideBanner()
	{
		// Null before configure or after onDestroy, in which case hiding does nothing.
		if (m_container != null)
		{
			Application.trace("FacebookAdsManager remove banner");
			m_container.setVisibility(View.GONE);
		}
	}

	public void showBanner()
	{
		if (m_container != null)
		{
			m_container.setVisibility(View.VISIBLE);
		}
	}

	public void prepareBanner(final String bannerId)
	{
		// m_container must already exist (from configure or onRecreate). A container holding a
		// previous banner is emptied and detached from the activity so it can be attached again
		// below.
		if ( m_container.getChildCount() != 0 ) {
			m_container.removeAllViews();
			ActivityManager.getActivity().removeView(m_container);
		}
		// Releases the previous banner before the field is overwritten; any event from it
		// afterwards no longer matches m_adView in onAdLoaded or onError.
		if (m_adView != null) {
			m_adView.destroy();
		}
		m_adView = new AdView(ActivityManager.getActivity(), bannerId, AdSize.BANNER_HEIGHT_50);
    Resources resources = ActivityManager.getActivity().getResources();
    // Converts the banner's height in dp to pixels using display density: at density 3.0, a 50 dp
    // banner becomes 150 pixels. The width matches the parent.
    int bannerHeightPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AdSize.BANNER_HEIGHT_50.getHeight(), resources.getDisplayMetrics());
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeightPixels);
		// Read on each call, so a change made through configure takes effect on the next
		// prepareBanner.
		if (m_alignBannerBottom) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		} else {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}
		m_container.addView(m_adView, layoutParams);
		ActivityManager.getActivity().addView(m_container);
		try {
			// Only exceptions thrown synchronously by loadAd are caught here; load results arrive
			// later through onAdLoaded or onError.
			m_adView.loadAd(m_adView.buildLoadAdConfig().withAdListener(this).build());
		} catch ( Exception e ) {
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_BANNER_ERROR.ordinal(), e.getMessage());
		}

		// The banner loads while hidden; showBanner must be called to make it visible, even after
		// FACEBOOK_ADS_BANNER_LOADED is reported.
		m_container.setVisibility(View.GONE);
	}

	//interstitial ads management
	public void prepareInterstitial(final String interstialId)
	{
		// Only one interstitial is kept; the previous one is released, and the listener identity
		// checks then track only the new object.
		if (m_interstitialAd != null) {
			m_interstitialAd.destroy();
		}
		m_interstitialAd = new InterstitialAd(ActivityManager.getActivity(), interstialId);
		try {
			m_interstitialAd.loadAd(m_interstitialAd.buildLoadAdConfig().withAdListener(this).build());
		} catch ( Exception e ) {
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_ERROR.ordinal(), e.getMessage());
		}
	}

	// rewarded video ads management
	public void loadRewardedVideo(final String placement, final String rewardData, final String rewardApiName)
	{
		// Cleared before construction so the field never refers to a destroyed ad if the
		// constructor throws.
		if (m_rewardedVideoAd != null) {
			m_rewardedVideoAd.destroy();
			m_rewardedVideoAd = null;
		}
		m_rewardedVideoAd = new RewardedVideoAd(ActivityManager.getActivity(), placement);
		try
		{
			// Both strings must be non-null. Reward data is attached only when both are non-empty;
			// otherwise the ad loads without it.
			if (!rewardData.isEmpty() && !rewardApiName.isEmpty()) {
				m_rewardedVideoAd.loadAd(m_rewardedVideoAd.buildLoadAdConfig().withAdListener(this).withRewardData(new RewardData(rewardData, rewardApiName)).build());
			} else {
				m_rewardedVideoAd.loadAd(m_rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build());
			}
		} catch (Exception e) {
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_ERROR.ordinal(), e.getMessage());
		}
	}
	/**
	 * Current rewarded video; set by loadRewardedVideo and cleared by onDestroy.
	 */
	private RewardedVideoAd m_rewardedVideoAd;

	public void showInterstitial()
	{
		// Only a null check is made here; show is posted to the UI thread, and the runnable reads
		// m_interstitialAd through the getter when it runs, not when it is posted.
		if (m_interstitialAd != null)
		{
			Application.runInUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					getInterstitialAd(FacebookAdsManager.this).show();
				}
			});
		}
	}

	public void showRewardedVideo()
	{
		// Shows only an ad that has finished loading and has not been invalidated by the SDK;
		// otherwise the request is just traced and no status is reported to native code.
		if (m_rewardedVideoAd != null && m_rewardedVideoAd.isAdLoaded() && !m_rewardedVideoAd.isAdInvalidated()) {
			Application.runInUiThread(new Runnable() {
								@Override
								public void run() {
									getRewardedVideoAd(FacebookAdsManager.this).show();
								}
			});
		} else {
			Application.trace("FacebookAds rewarded video hasn't been loaded or is no longer valid.");
		}
	}

	public void loadNativeAd(final String nativeAdId)
	{
		if (m_nativeAd != null) {
			m_nativeAd.destroy();
		}
		// Instantiate a NativeAd object.
		m_nativeAd = new NativeAd(ActivityManager.getActivity(), nativeAdId);
		// The outcome arrives through onAdLoaded, which calls the private nativeAdLoaded, or
		// through onError, which calls nativeAdError instead of callback.
		m_nativeAd.loadAd(m_nativeAd.buildLoadAdConfig().withAdListener(this).build());
	}	

	public void clickNativeAd()
	{
		if (m_nativeAd != null) {
			// The action string joins a fixed prefix with the ad's id; LocalBroadcastManager
			// delivers it only to receivers in this process that are registered for that exact
			// action.
			Intent i = new Intent("com.facebook.ads.native.click:" + m_nativeAd.getId());
			LocalBroadcastManager.getInstance(ActivityManager.getActivity()).sendBroadcast(i);
		} else {
			Application.trace("Facebook native ad hasn't been loaded");
		}
	}

	public void showNativeAd()
	{
		if (m_nativeAd != null) {
			// Works the same way as clickNativeAd but uses the impression prefix; nothing is
			// reported back to native code from here.
			Intent i = new Intent("com.facebook.ads.native.impression:" + m_nativeAd.getId());
			LocalBroadcastManager.getInstance(ActivityManager.getActivity()).sendBroadcast(i);
		} else {
			Application.trace("Facebook native ad hasn't been loaded");
		}
	}

	private void nativeAdLoaded()
	{
		// Stays at UNKNOWN's ordinal 0 unless a constant matches. Example: for a VIDEO creative
		// the loop tries UNKNOWN and IMAGE without a match, then VIDEO matches and adType becomes
		// 2.
		int adType = FACEBOOK_NATIVE_AD_TYPE.UNKNOWN.ordinal();
		for (FACEBOOK_NATIVE_AD_TYPE creactiveType : FACEBOOK_NATIVE_AD_TYPE.values())
		{
			String creactiveTypeName = creactiveType.name();
			if (com.facebook.ads.NativeAd.AdCreativeType.valueOf(creactiveTypeName) == m_nativeAd.getAdCreativeType()) {
				Application.trace("FacebookAds native ad creative/format type : " + creactiveTypeName);
				adType = creactiveType.ordinal();
				break;
			}
		}
		// Each SDK getter may return null; nulls become empty strings so native code always
		// receives non-null text.
		String title = m_nativeAd.getAdHeadline() == null ? "" : m_nativeAd.getAdHeadline();
		String subtitle = m_nativeAd.getAdLinkDescription() == null ? "" : m_nativeAd.getAdLinkDescription();
		String sponsor = m_nativeAd.getAdvertiserName() == null ? "" : m_nativeAd.getAdvertiserName();
		String payoff = m_nativeAd.getAdSocialContext() == null ? "" : m_nativeAd.getAdSocialContext();
		String cta = m_nativeAd.getAdCallToAction() == null ? "" : m_nativeAd.getAdCallToAction();
		NativeAdBase.Image icon = m_nativeAd.getAdIcon();
		String iconUrl = (icon != null && icon.getUrl() != null) ? icon.getUrl() : "";

		nativeAdLoaded(adType, title, subtitle, sponsor, payoff, cta, iconUrl);
	}

	// -------------------------------------------------------------------
	// InterstitialListener
	// -------------------------------------------------------------------
	@Override
	public void onAdClicked(Ad arg0)
	{
		// The ad argument is not checked, so a click on any ad this object listens to is reported
		// with the interstitial-clicked status.
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_CLICKED.ordinal(), "");
		Application.trace("FacebookAds clicked");
	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		// Events are routed by comparing the ad object to the current fields; an ad matching no
		// field, such as one already replaced, is ignored.
		if (ad == m_adView)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_BANNER_LOADED.ordinal(), "");
			Application.trace("FacebookAds banner loaded");
		}
		else if (ad == m_interstitialAd)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_LOADED.ordinal(), "");
			Application.trace("FacebookAds interstitial loaded");
		}
		else if (ad == m_nativeAd)
		{
			nativeAdLoaded();
		}
		else if (ad == m_rewardedVideoAd)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_LOADED.ordinal(), "");
			Application.trace("FacebookAds rewarded video loaded");
		}
	}

	@Override
	public void onError(Ad ad, AdError error)
	{
		// Native ad errors go to nativeAdError; the other three kinds send their error status with
		// the SDK message through callback.
		if (ad == m_adView)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_BANNER_ERROR.ordinal(), error.getErrorMessage());
			Application.trace("FacebookAds banner error : " + error.getErrorMessage());
		}
		else if (ad == m_interstitialAd)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_ERROR.ordinal(), error.getErrorMessage());
			Application.trace("FacebookAds interstitial error : " + error.getErrorMessage());
		}
		else if (ad == m_nativeAd)
		{
			nativeAdError(error.getErrorMessage());
			Application.trace("FacebookAds native error : " + error.getErrorMessage());
		}
		else if (ad == m_rewardedVideoAd)
		{
			callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_ERROR.ordinal(), error.getErrorMessage());
			Application.trace("FacebookAds rewarded video error : " + error.getErrorMessage());
		}
	}

	@Override
	public void onInterstitialDismissed(Ad arg0)
	{
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_DISMISSED.ordinal(), "");
		Application.trace("FacebookAds interstitial dismissed");
	}

	@Override
	public void onInterstitialDisplayed(Ad arg0)
	{
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_INTERSTITIAL_DISPLAYED.ordinal(), "");
		Application.trace("FacebookAds interstitial displayed");
	}

	// -------------------------------------------------------------------
	// RewardedVideoAdListener
	// -------------------------------------------------------------------

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	@Override
	public void onRewardedVideoClosed() {
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_CLOSED.ordinal(), "");
		Application.trace("FacebookAds rewarded video closed");
	}

	@Override
	public void onRewardedVideoCompleted() {
		callback(FACEBOOK_ADS_STATUS.FACEBOOK_ADS_REWARDED_VIDEO_COMPLETED.ordinal(), "");
		Application.trace("FacebookAds rewarded video completed");
	}

	@Override
	public void onRewardServerFailed() {
		// Sends false to rewardValidation; the completed status from onRewardedVideoCompleted is
		// reported separately.
		rewardValidation(false);
		Application.trace("FacebookAds rewarded video ad not validated or no response from server");
	}


	@Override
	public void onRewardServerSuccess() {
		rewardValidation(true);
		Application.trace("FacebookAds rewarded video ad validated");
	}

	@Override
	public void onMediaDownloaded(Ad arg0)
	{
	}

	/**
	 * Applies to the SDK globally, like the adapter's setLimitedDataUse, but lets the caller
	 * choose the country and state codes.
	 */
	public void setLimitedDataUseEnabled(boolean enableligUsage, int country, int provinceOrState)
	{
		if (enableligUsage) {
			AdSettings.setDataProcessingOptions(new String[] { "LDU" }, country, provinceOrState);
		} else {
			// Disabled
			AdSettings.setDataProcessingOptions(new String[] {});
		}
	}

	// -------------------------------------------------------------------
	// Activity lifecycle listener
	// -------------------------------------------------------------------

	@Override
	public void onStart()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onDestroy()
	{
		/*
		 * Destroy FacebookAdsManager.
		 * 1. Destroy AdView (clean container layout before)
		 * 2. Destroy InterstitialAd
		 */
		if ( m_container != null ) {
			// The container is detached from the activity before its banner child is removed.
			// Nulling it makes hideBanner and showBanner no-ops and prepareBanner unusable until
			// onRecreate creates a new container.
			ActivityManager.getActivity().removeView(m_container);
			m_container.removeAllViews();
			m_container = null;
		}

		if (m_adView != null) {
			m_adView.destroy();
			m_adView = null;
		}

		if ( m_interstitialAd != null ) {
			m_interstitialAd.destroy();
			m_interstitialAd = null;
		}

		// Native and rewarded ads are released too, so every ad field is null after onDestroy.
		if (m_nativeAd != null) {
			m_nativeAd.destroy();
			m_nativeAd = null;
		}

		if (m_rewardedVideoAd != null) {
			m_rewardedVideoAd.destroy();
			m_rewardedVideoAd = null;
		}
	}

	@Override
	public void onRecreate()
	{
		// Only the container is replaced; existing ad objects are kept, and the new container is
		// attached to the activity by the next prepareBanner.
		m_container = new RelativeLayout(ActivityManager.getActivity());
	}

	@Override
	public void onRestart()
	{
	}

	@Override
	public void onStop()
	{
	}
	// -------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------
	private RelativeLayout		m_container;

	/**
	 * Current banner; matched by identity in onAdLoaded and onError.
	 */
	private AdView 						m_adView;
	private InterstitialAd		m_interstitialAd;
	private NativeAd					m_nativeAd;

	/**
	 * Set by configure; decides top or bottom alignment when prepareBanner builds the layout
	 * params.
	 */
	private boolean     			m_alignBannerBottom;
}
