// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the metadata of a payload that an app.ads.FutureSignalSource seals; the sources name the type only.
package ads_mobile_sdk;

public class jl2 {
}
