// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAdMapper: only unreached branches of app.utils.dispatch.DispatchLambda use it.
package com.google.android.gms.ads.mediation;

public class UnifiedNativeAdMapper {
}
