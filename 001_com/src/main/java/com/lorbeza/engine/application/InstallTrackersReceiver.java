/*
 * Forwards each received broadcast to a newly created AdjustReferrerReceiver, calling its
 * onReceive through reflection.
 */
package com.lorbeza.engine.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adjust.sdk.AdjustReferrerReceiver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class InstallTrackersReceiver extends BroadcastReceiver {
    private static final String TAG = "GameSDK/InstallTrackersReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // getDeclaredConstructor and getDeclaredMethod find only members declared on that class
        // itself. A missing member, a failed construction or an exception thrown inside onReceive
        // (wrapped by invoke) is a ReflectiveOperationException, which is logged and swallowed.
        try {
            Class<?> adjustReferrerClass = AdjustReferrerReceiver.class;
            Constructor<?> constructor = adjustReferrerClass.getDeclaredConstructor();
            Object adjustReferrer = constructor.newInstance();
            Method method = adjustReferrerClass.getDeclaredMethod("onReceive", Context.class, Intent.class);
            method.invoke(adjustReferrer, context, intent);
            Log.d(TAG, "AdjustReferrerReceiver.onReceive called");
        } catch (ReflectiveOperationException e) {
            Log.d(TAG, "AdjustReferrerReceiver.onReceive error");
        }
    }
}
