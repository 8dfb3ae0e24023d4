// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): a protobuf message of the SDK; o() gives its default instance.
package ads_mobile_sdk;

public class tv0 {
    private static final tv0 DEFAULT = new tv0();

    public static tv0 o() {
        return DEFAULT;
    }
}
