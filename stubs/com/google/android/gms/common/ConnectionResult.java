// Stand-in for Play services' ConnectionResult (g is its status code): why a GoogleApiClient
// failed to connect, and the screen that resolves it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import ua.StatusMessages;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int RESOLUTION_REQUIRED = 6;

    public final int g;
    private final Intent resolution;

    public ConnectionResult(int statusCode, Intent resolution) {
        g = statusCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return g;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(resolution, requestCode);
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + StatusMessages.describe(g) + ", resolution=" + resolution + "}";
    }
}
