/*
 * Saves the user's do-not-sell choice for ads as an integer flag in the current activity's
 * preferences.
 */
package com.lorbeza.framework.admob;

import android.content.SharedPreferences;

import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

import app.common.AppUtils;

public class AdMobAdapter
{
	public AdMobAdapter()
	{
		Application.trace("AdMobAdapter.<init>()");
	}

	/**
	 * Stores the "gad_rdp" flag in the activity's shared preferences.
	 */
	public void setDoNotSell(boolean doNotSell)
    {
	    SharedPreferences prefs = AppUtils.getPreferences(ActivityManager.getActivity());
        // True is stored as 1 and false as 0. apply() updates memory at once and writes to disk in
        // the background.
        prefs.edit().putInt("gad_rdp", doNotSell ? 1 : 0).apply();
    }
}
