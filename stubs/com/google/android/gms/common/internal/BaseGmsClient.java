// Stand-in for Play services' BaseGmsClient: its connection callbacks.
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Unlike Play services' generic BaseGmsClient, this stub has no client code, only its callback
 * interfaces.
 */
public abstract class BaseGmsClient {
    public interface BaseConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface BaseOnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
