// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ads_mobile_sdk;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public class vk3 {
    public vk3(UnifiedNativeAdMapper mapper) {
    }
}
