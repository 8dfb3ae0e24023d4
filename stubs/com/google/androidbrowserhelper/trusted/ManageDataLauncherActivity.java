// Stand-in for the Android Browser Helper's screen that opens a Trusted Web Activity's site
// settings in the browser. The browser's settings screen is not rebuilt: a() hands the activity
// the browser session that would show them.
package com.google.androidbrowserhelper.trusted;

import android.app.Activity;

import androidx.browser.customtabs.CustomTabsSession;

public class ManageDataLauncherActivity extends Activity {
    public CustomTabsSession session;

    public static void a(ManageDataLauncherActivity activity, CustomTabsSession session) {
        activity.session = session;
    }
}
