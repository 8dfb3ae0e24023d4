// Stand-in for a Play services client of the ad SDK (under the name the code uses). There is no
// Play services service here: connecting fails at once through the failure listener.
package ads_mobile_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

public class zt0 {
    private final BaseGmsClient.BaseOnConnectionFailedListener failureListener;

    public zt0(int version, Context context, Looper looper, BaseGmsClient.BaseConnectionCallbacks callbacks,
            BaseGmsClient.BaseOnConnectionFailedListener failureListener) {
        this.failureListener = failureListener;
    }

    public void checkAvailabilityAndConnect() {
        failureListener.onConnectionFailed(new ConnectionResult(1, (Intent) null));
    }

    public Object getService() {
        throw new IllegalStateException("Not connected");
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }
}
