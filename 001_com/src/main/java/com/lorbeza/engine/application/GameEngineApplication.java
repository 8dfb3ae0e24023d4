/*
 * Bootstraps third-party services when the Android application process starts: onCreate calls
 * Helpshift, the Facebook event logger, HasOffers, Urban Airship, Firebase token setup and the
 * Google client in a fixed order. Most of these calls go through reflection inside try blocks, so
 * a failure there is logged and startup continues. Helpshift and Urban Airship each set a bit in
 * mSetupFirebaseTokenFlag when they rely on Firebase, and setupFirebase reads that bitmask
 * afterwards. Manifest meta-data supplies the Helpshift IDs and a sender ID.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.ads.StringUtils;

import com.facebook.appevents.AppEventsLogger;
import com.helpshift.Helpshift;
import com.lorbeza.framework.firebase.FirebaseMessagingManager;
import com.lorbeza.framework.googleplayservices.GoogleClient;
import com.lorbeza.framework.hasoffers.HasOffersManager;
import com.lorbeza.framework.helpshift.HelpShiftManager;
import com.lorbeza.framework.notification.remote.UrbanAirship;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class GameEngineApplication extends GameEngineApplicationBase
{
    private static final String TAG = "LorbezaSDK/GameEngineApplication";   
    /**
     * Bit values OR-ed into mSetupFirebaseTokenFlag; distinct bits let both services mark their
     * need independently, e.g. both set gives 0x03.
     */
    private static final int HELPSHIFT_FLAG = 0x01;
    private static final int AIRSHIP_FLAG = 0x02;

    /**
     * Overload of the no-argument Context method that lets callers request extra data such as
     * meta-data; if the package manager cannot find this package it falls back to the inherited
     * version instead of throwing.
     */
    public ApplicationInfo getApplicationInfo(int flags)
    {
        ApplicationInfo applicationInfo = null;

        try {
            applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), flags);
        }
        catch (PackageManager.NameNotFoundException e) {
            applicationInfo = super.getApplicationInfo();
        }

        return (applicationInfo);
    }

    /**
     * Returns the string meta-data value for name, or null when the manifest has no meta-data
     * bundle or Bundle.getString finds no string under that key, so callers must handle null.
     */
    public String getMetadataFromAndroidManifest(String name)
    {
        String value = null;

        ApplicationInfo applicationInfo = this.getApplicationInfo(PackageManager.GET_META_DATA);
        if (applicationInfo.metaData != null) {
            Log.d(TAG, StringUtils.concat("meta-data ", name, " ", applicationInfo.metaData.getString(name), " found"));
            value = applicationInfo.metaData.getString(name);
        }
        else {
            Log.d(TAG, "meta-data " + name + " can't be found in manifest");
        }

        return (value);
    }

    private String HELPSHIFT_APP_ID;
    private String HELPSHIFT_DOMAIN_NAME;

    /**
     * Bitmask of HELPSHIFT_FLAG and AIRSHIP_FLAG; cleared in onCreate and read only by
     * setupFirebase, so it must be filled before that call.
     */
    private int mSetupFirebaseTokenFlag;

    private void initHelpshift()
    {
        HELPSHIFT_APP_ID = this.getMetadataFromAndroidManifest("HelpshiftAppID");
        HELPSHIFT_DOMAIN_NAME = this.getMetadataFromAndroidManifest("HelpshiftDomainName");

        try {
            // Reflective lookup and invoke: a missing method, bad arguments or an exception thrown
            // by the callee all end in the catch below, which logs and lets onCreate go on.
            // Helpshift is installed with an empty options map.
            Method install = Helpshift.class.getMethod("install", android.app.Application.class, String.class, String.class, Map.class);
            install.invoke(Helpshift.class, this, HELPSHIFT_APP_ID, HELPSHIFT_DOMAIN_NAME, new HashMap<String, Object>());

            Method useFirebaseListener = HelpShiftManager.class.getMethod("useFirebaseListener");
            Boolean useFirebase = (Boolean) useFirebaseListener.invoke(HelpShiftManager.class);

            // With Firebase, the token arrives through the Firebase listener and the flag asks
            // setupFirebase to fetch it; otherwise registration uses the manifest's GCM sender ID
            // and is skipped when that entry is absent.
            if (useFirebase)
            {
                Method addFirebaseHelpshiftTokenListener = HelpShiftManager.class.getMethod("addFirebaseListener");
                addFirebaseHelpshiftTokenListener.invoke(HelpShiftManager.class);

                mSetupFirebaseTokenFlag |= HELPSHIFT_FLAG;
            }
            else
            {
                String senderId = this.getMetadataFromAndroidManifest("com.lorbeza.framework.notification.remote.GCM_SENDER");

                if (senderId != null)
                {
                    Class<?> helpshiftRegistrationIntentService = Class.forName("com.lorbeza.framework.helpshift.HelpshiftRegistrationIntentService");
                    Intent helpshiftRegistrationIntent = new Intent(this, helpshiftRegistrationIntentService);
                    helpshiftRegistrationIntent.putExtra("senderId", senderId);
                    helpshiftRegistrationIntent.putExtra("tokenIntent", "register");

                    // Android O limits starting background services, so from API 26 the service's
                    // enqueueWork is used; older versions call startService directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        Method enqueueWork = helpshiftRegistrationIntentService.getMethod("enqueueWork", Context.class, Intent.class);
                        enqueueWork.invoke(helpshiftRegistrationIntentService, this, helpshiftRegistrationIntent);
                    }
                    else
                    {
                        this.startService(helpshiftRegistrationIntent);
                    }
                }
            }

            Log.d(TAG, "Helpshift initialization succeeded");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d(TAG, "Helpshift initialization failed");
        }
    }

    private void initFacebookLogger()
    {
        try {
            Method activateApp = AppEventsLogger.class.getMethod("activateApp", android.app.Application.class);
            activateApp.invoke(AppEventsLogger.class, this);

            Log.d(TAG, "Facebook - AppEventsLogger initialization succeeded");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d(TAG, "Facebook - AppEventsLogger initialization failed");
        }
    }

    private void initUrbanAirship()
    {
        try {
            Method initialize = UrbanAirship.class.getMethod("initialize", android.app.Application.class);
            initialize.invoke(UrbanAirship.class, this);

            Method useFirebaseListener = UrbanAirship.class.getMethod("useFirebaseListener");
            Boolean useFirebase = (Boolean)useFirebaseListener.invoke(UrbanAirship.class);
            // Only marks the flag; the token itself is requested later in setupFirebase.
            if (useFirebase)
            {
                mSetupFirebaseTokenFlag |= AIRSHIP_FLAG;
            }

            Log.d(TAG, "UrbanAirship initialization succeeded");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d(TAG, "UrbanAirship initialization failed");
        }
    }

    private void setupFirebase()
    {
        // Skipped when neither Helpshift nor Urban Airship opted into Firebase; a flag of 0x02
        // alone still calls setupToken once.
        if (mSetupFirebaseTokenFlag != 0)
        {
            try {
                int actualFlag = FirebaseMessagingManager.DEFAULT_CODE;
                
                Method setupToken = FirebaseMessagingManager.class.getMethod("setupToken", Context.class);
                setupToken.invoke(FirebaseMessagingManager.class, this);

                Log.d(TAG, "Firebase initialization succeeded");
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.d(TAG, "Firebase initialization failed");
            }
        }
    }

    private void initGoogleClient()
    {
        try {
            Method initialize = GoogleClient.class.getMethod("initialize", Context.class);
            initialize.invoke(GoogleClient.class, this);

            // GC_VERSION is read as a public static int field only for the success log.
            Field version = GoogleClient.class.getField("GC_VERSION");
            int value = version.getInt(GoogleClient.class);

            Log.d(TAG, String.format("GoogleClient initialization succeeded (version %d)", value));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.d(TAG, "GoogleClient initialization failed");
        }
    }

    @Override
    public void onCreate()
    {
        // The base class setup runs before any service starts.
        super.onCreate();

        Log.d(TAG, "GameEngineApplication.onCreate()");

        // Cleared before the init calls so only bits set during this startup count.
        mSetupFirebaseTokenFlag = 0;

        this.initHelpshift();
        this.initFacebookLogger();
        // Called directly rather than inside a try block, so an exception here would propagate out
        // of onCreate and stop the remaining initialization.
        HasOffersManager.create(this);
        this.initUrbanAirship();
        // Must follow initHelpshift and initUrbanAirship, which set the flag it checks.
        this.setupFirebase();
        this.initGoogleClient();
    }
}
