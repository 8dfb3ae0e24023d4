/*
 * A thin, stateless wrapper that passes test-device registration, limited-data-use and
 * mixed-audience settings to the Audience Network's static AdSettings API. Because it holds no
 * state, each call takes effect globally and the calls may come in any order.
 */
package com.lorbeza.framework.facebookads;

import com.facebook.ads.AdSettings;
import com.lorbeza.engine.application.Application;

public class FacebookAdsAdapter
{
	public FacebookAdsAdapter()
	{
		Application.trace("FacebookAdsAdapter.<init>()");
	}


	public void addTestDevice(String deviceHash)
	{
		// An empty hash is skipped, while a null hash throws NullPointerException.
		if (deviceHash.isEmpty() == false){
			Application.trace("FacebookAdsAdapter - deviceHash : " + deviceHash);
			AdSettings.addTestDevice(deviceHash);
		}
	}

	public void setLimitedDataUse(boolean setLimitedDataUse)
	{
		if (setLimitedDataUse) {
				// Country and state 0: let the SDK determine the location
			   		AdSettings.setDataProcessingOptions(new String[] { "LDU" }, 0, 0);
		} else {
				// Disabled
				AdSettings.setDataProcessingOptions(new String[] {});
		}
	}

  public void setUnderAge(boolean setUnderAge)
	{
		AdSettings.setMixedAudience(setUnderAge);
	}
}
