// Stand-in for the Adjust SDK's install-referrer receiver: it records the referrer of each
// INSTALL_REFERRER broadcast it is handed, for a run to read back, instead of sending it to Adjust.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdjustReferrerReceiver extends BroadcastReceiver {
    public static final List<String> referrers = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            referrers.add(referrer);
        }
    }
}
