// Stand-in for a broadcast receiver type under the name the code uses: Play Billing's receiver
// (customtabs.PlatformApi registers it) and Google Analytics for Firebase's upload receiver, which
// holds its services (only unreached branches of app.analytics.TaskDispatcher make one).
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BillingReceiver extends BroadcastReceiver {
    public final AppServices services;

    public BillingReceiver(AppServices services) {
        this.services = services;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
