// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the checked error that the SDK's suspend handlers and readers may throw.
package ads_mobile_sdk;

public class tu0 extends Exception {
}
