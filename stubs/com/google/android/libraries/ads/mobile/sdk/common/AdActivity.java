// Stand-in for the Google Mobile Ads SDK's full-screen ad activity, which an
// app.ads.ActivityCallback lays out; no ad is shown here.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.app.Activity;

public class AdActivity extends Activity {
}
