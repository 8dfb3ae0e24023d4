// Stand-in for Play Billing's broadcast receiver type under the name the code uses; only the type is
// named by the code built so far (customtabs.PlatformApi).
package app.analytics;

import android.content.BroadcastReceiver;

public abstract class BillingReceiver extends BroadcastReceiver {
}
