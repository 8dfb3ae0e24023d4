// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the result data that an app.ads.ResultHandler handles; the handlers name the type only.
package ads_mobile_sdk;

public class rk1 {
}
