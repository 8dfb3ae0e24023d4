/*
 * Bridges the AdColony SDK to native engine code. configure registers the SDK with the app and
 * zone ids and subscribes this object to availability and reward events. showInterstitialVideo and
 * showVideoForVirtualCurrency then build and show ads on the UI thread, with this object as their
 * listener. SDK callbacks are folded into two native methods, one taking six event flags and one
 * taking reward results. The most recently created reward ad is kept so the reward getters can
 * query it. onPause and onResume forward lifecycle changes of the host activity to the SDK.
 */
package com.lorbeza.freemium.adcolony;

import android.app.Activity;
import android.content.Intent;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityResultCallback;

public class AdColonyManager extends Activity implements IActivityResultCallback, AdColonyAdListener, AdColonyV4VCListener, AdColonyAdAvailabilityListener
{
	/**
	 * Host activity handed to the SDK in configure and resume.
	 */
	private Activity _activity;
	/**
	 * Last reward ad created by showVideoForVirtualCurrency; it is written on the UI thread, read
	 * by the reward getters, and null until the first such call.
	 */
	private AdColonyV4VCAd v4vc_ad;

	public AdColonyManager(Activity activity)
	{
		Application.trace("AdColonyManager.<init>()");
		_activity = activity;
	}

	/**
	 * Call before showing any ad; registering this object as availability and reward listener is
	 * what routes those SDK events to the native callbacks below.
	 */
	public void configure(final String clientOptions, final String appId, final String[] zoneIds)
	{
		Application.trace("AdColony configure - clientOptions : " + clientOptions + ", appId : " + appId);
		for(String zoneId : zoneIds) {
			Application.trace("AdColony configure - zoneIds : " + zoneId);
		}
		AdColony.configure(_activity, clientOptions, appId, zoneIds);
		AdColony.addAdAvailabilityListener(this);
		AdColony.addV4VCListener(this);
	}

	public void setCustomId(final String customId)
	{
		Application.trace("AdColony setCustomId : " + customId);
		AdColony.setCustomID(customId);
	}

	public void showInterstitialVideo(final String zoneId)
	{
		Application.runInUiThread(new Runnable() {
			@Override
			public void run() {
				AdColonyVideoAd ad;
				// An empty zone id selects the no-argument constructor instead of a named zone; a
				// null zone id throws here, inside the UI-thread task.
				if (zoneId.isEmpty()) {
					Application.trace("AdColony ShowInterstitialVideo");
					ad = new AdColonyVideoAd().withListener(AdColonyManager.this);
				}
				else {
					Application.trace("AdColony ShowInterstitialVideo, Zone Id : " + zoneId);
					ad = new AdColonyVideoAd(zoneId).withListener(AdColonyManager.this);
				}
				if(ad != null) {
					ad.show();
				}
			}
		});
	}

	// Shows a v4vc ad, optionally with confirmation and results dialogs.
	public void showVideoForVirtualCurrency(final String zoneId, final boolean withConfirmationDialog, final boolean withResultsDialog)
	{
		Application.runInUiThread(new Runnable() {
			@Override
			public void run() {
				if (zoneId.isEmpty()) {
					Application.trace("AdColony ShowVideoForVirtualCurrency");
					v4vc_ad = new AdColonyV4VCAd().withListener(AdColonyManager.this);
				}
				else {
					Application.trace("AdColony ShowVideoForVirtualCurrency, Zone Id : " + zoneId);
					v4vc_ad = new AdColonyV4VCAd(zoneId).withListener(AdColonyManager.this);
				}
				if(withConfirmationDialog) {
					Application.trace(", with Confirmation Dialog");
					v4vc_ad.withConfirmationDialog();
				}
				if(withResultsDialog) {
					Application.trace(", with Results Dialog");
					v4vc_ad.withResultsDialog();
				}
				v4vc_ad.show();
			}
		});
	}

	/**
	 * Each reward getter returns an empty or zero default until a reward ad exists, then reads
	 * from the most recent one, so the values follow whichever showVideoForVirtualCurrency call
	 * ran last.
	 */
	public String getRewardName() {
		String rewardName = "";
		if(v4vc_ad != null) {
			rewardName = v4vc_ad.getRewardName();
		}
		return rewardName;
	}

	public int getRewardAmount() {
		int rewardAmount = 0;
		if(v4vc_ad != null) {
			rewardAmount = v4vc_ad.getRewardAmount();
		}
		return rewardAmount;
	}

	public int getViewsPerReward() {
		int viewsPerReward = 0;
		if(v4vc_ad != null) {
			viewsPerReward = v4vc_ad.getViewsPerReward();
		}
		return viewsPerReward;
	}

	public int getRemainingViewsUntilReward() {
		int remainingViewsUntilReward = 0;
		if(v4vc_ad != null) {
			remainingViewsUntilReward = v4vc_ad.getRemainingViewsUntilReward();
		}
		return remainingViewsUntilReward;
	}

	// Notify the SDK when our Activity has been paused.
	@Override
	public void onPause() {
		AdColony.pause();
	}

	// Notify the SDK when our Activity has been resumed.
	@Override
	public void onResume() {
		AdColony.resume(_activity);
	}

	/**
	 * Implemented in native code; each Java callback sets only the flags for its own event, e.g. a
	 * start passes (false, true, false, false, false, false), while an availability change carries
	 * the new availability in the first flag.
	 */
	public native void onAdColonyCallback(
		boolean onAvailabilityChange,
		boolean onStarted,
		boolean onShowed,
		boolean onCancelled,
		boolean onNoFill,
		boolean onSkipped
	);
	/**
	 * Native receiver for reward results, given the reward's success flag, currency name and
	 * amount.
	 */
	public native void onAdColonyV4VCRewardCallback(
			boolean success,
			String name,
			int amount
	);

	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		Application.trace("AdColonyManager onAdColonyAdStarted");
		onAdColonyCallback(
			false,
			true,
			false,
			false,
			false,
			false
		);
	}

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
		Application.trace(
			"AdColonyManager onAdColonyV4VCReward" +
				" - Name : " + reward.name() +
				", Amount : " + reward.amount() +
				", Result : " + (reward.success() ? "Success":"Failed")
		);
		onAdColonyV4VCRewardCallback(
			reward.success(),
			reward.name(),
			reward.amount()
		);
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad)
	{
		Application.trace("AdColonyManager onAdColonyAdAttemptFinished");
		// The outcome of the attempt goes in the last four flags, copied from the ad's shown,
		// canceled, noFill and skipped state, with the first two flags false.
		onAdColonyCallback(
			false,
			false,
			ad.shown(),
			ad.canceled(),
			ad.noFill(),
			ad.skipped()
		);
	}

	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) {
		Application.trace("AdColonyManager onAdColonyAdAvailabilityChange, Availability : " + available);
		// The zone id is dropped, so the native side learns the new availability without learning
		// which zone changed.
		onAdColonyCallback(
			available,
			false,
			false,
			false,
			false,
			false
		);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only logs the result code; no other action is taken on activity results.
		Application.trace("AdColonyManager onActivityResult. ResultCode : " + resultCode);
	}

}
