// Stand-in for the Audience Network banner view (see AudienceNetworkAds): an empty view that
// reports its load.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public final String placementId;
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        AudienceNetworkAds.answerLoad(this, placementId, config, () -> { });
    }

    public void destroy() {
        destroyed = true;
    }
}
