// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the ad request that an app.ads.AdLoader loads; the loaders name the type only.
package ads_mobile_sdk;

public class oa_2 {
}
