/*
 * Gives an ad activity a new LinearLayout as its whole content view, then passes both to the
 * subclass hook.
 */
package app.ads;

import android.widget.LinearLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public abstract class AdActivityLayoutHandler implements ActivityCallback {
    @Override
    public final void onCreate(AdActivity adActivity) {
        LinearLayout linearLayout = new LinearLayout(adActivity);
        adActivity.setContentView(linearLayout);
        onLayoutReady(adActivity, linearLayout);
    }

    public abstract void onLayoutReady(AdActivity adActivity, LinearLayout linearLayout);
}
