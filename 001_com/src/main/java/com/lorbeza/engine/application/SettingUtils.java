/*
 * Static accessors for typed values in the preferences returned by AppUtils.getPreferences, where
 * each read takes a default for a missing key, plus two native boolean accessors. Apart from
 * getEnvironment, which uses the caller's context, the context comes from
 * ActivityManager.getActivity() at call time.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.AppUtils;

public class SettingUtils
{
    public static String getEnvironment(Context context)
    {
        // Falls back to "d" when no environment has been stored.
        return AppUtils.getPreferences(context).getString("engine_environment", "d");
    }

    public static boolean getBoolean(String key, boolean defaultValue)
    {
    	// Reading a key stored with a different type makes SharedPreferences throw
    	// ClassCastException rather than return the default.
    	return AppUtils.getPreferences(ActivityManager.getActivity()).getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue)
    {
        return AppUtils.getPreferences(ActivityManager.getActivity()).getFloat(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue)
    {
        return AppUtils.getPreferences(ActivityManager.getActivity()).getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue)
    {
        return AppUtils.getPreferences(ActivityManager.getActivity()).getString(key, defaultValue);
    }







    public static void saveBoolean(String key, boolean value)
    {
    	// apply() updates the in-memory values at once and writes to disk asynchronously,
    	// reporting no success or failure.
    	SharedPreferences.Editor editor = AppUtils.getPreferences(ActivityManager.getActivity()).edit();
    	editor.putBoolean(key, value);
    	editor.apply();
    }

    public static void saveFloat(String key, float value)
    {
        SharedPreferences.Editor editor = AppUtils.getPreferences(ActivityManager.getActivity()).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public static void saveLong(String key, long value)
    {
        SharedPreferences.Editor editor = AppUtils.getPreferences(ActivityManager.getActivity()).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void saveString(String key, String value)
    {
        SharedPreferences.Editor editor = AppUtils.getPreferences(ActivityManager.getActivity()).edit();
        editor.putString(key, value);
        editor.apply();
    }







    /**
     * Implemented in native code through JNI, so the native library must be loaded before the
     * first call.
     */
    public static native boolean getEngineBoolean(String key, boolean defaultValue);
    public static native void saveEngineBoolean(String key, boolean value);
}
