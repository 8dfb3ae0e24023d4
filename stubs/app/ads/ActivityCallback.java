// Stand-in for a Google Mobile Ads SDK type (under the name the code uses): the callback that lays out
// the SDK's full-screen ad activity when it is created.
package app.ads;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public interface ActivityCallback {
    void onCreate(AdActivity adActivity);
}
