// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): the loader around a
// mediation adapter, d the interstitial adapter it shows; only unreached branches of
// app.utils.dispatch.DispatchLambda use c.
package ads_mobile_sdk;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public class z42 {
    public vk3 c;
    public MediationInterstitialAdapter d;
}
