// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the ad format of a request; app.ads.AtomicIntegerFactory names the type only.
package ads_mobile_sdk;

public class av2 {
}
