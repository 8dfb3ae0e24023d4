// Stand-in for a Google Mobile Ads SDK type (under the name the code uses): a source of the SDK's
// flags that ads_mobile_sdk.ov reads; the stand-in sources hold no flags.
package app.ads;

public interface ConfigSource {
}
