// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the default SDK configuration.
package ads_mobile_sdk;

public class ru0 {
    public static final ru0 a = new ru0();
}
