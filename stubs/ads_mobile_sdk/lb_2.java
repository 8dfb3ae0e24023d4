// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the ad status that an app.ads.AdLoader is handed; the loaders name the type only.
package ads_mobile_sdk;

public class lb_2 {
}
