// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): a protobuf message of the SDK; p() gives its default instance.
package ads_mobile_sdk;

public class n33 {
    private static final n33 DEFAULT = new n33();

    public static n33 p() {
        return DEFAULT;
    }
}
