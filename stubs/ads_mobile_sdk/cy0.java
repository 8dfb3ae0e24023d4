// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the ad event that an app.ads.AdHandler handles; the handlers name the type only.
package ads_mobile_sdk;

public class cy0 {
}
