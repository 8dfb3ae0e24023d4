// Stand-in for a Google Mobile Ads SDK class (under the name the code uses) that an
// app.ads.AdResponseHandler is handed; the handlers name the type only.
package ads_mobile_sdk;

public class a2_2 {
}
