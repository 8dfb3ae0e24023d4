// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): an ad request that
// the SDK's callbacks and response handlers are handed; they name the type only.
package ads_mobile_sdk;

public class n13 {
}
