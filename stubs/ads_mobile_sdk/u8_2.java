// Stand-in for the Google Mobile Ads SDK's ad format (under the name the code uses).
package ads_mobile_sdk;

public enum u8_2 {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NATIVE,
    APP_OPEN;
}
