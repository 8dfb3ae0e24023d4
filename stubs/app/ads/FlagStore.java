// Stand-in for a Google Mobile Ads SDK type (under the name the code uses): the store of default
// flag values that app.ads.ConsentPayloadBuilder reads through ads_mobile_sdk.ov; the stand-in
// stores hold no flags.
package app.ads;

public interface FlagStore {
}
