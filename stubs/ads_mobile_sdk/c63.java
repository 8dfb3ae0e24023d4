// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the signals that an app.ads.SignalProvider hands back; the providers name the type only.
package ads_mobile_sdk;

public class c63 {
}
