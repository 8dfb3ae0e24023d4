// Stand-in for a Google Mobile Ads SDK protobuf enum; a(n) finds the constant for a number (under the name the code uses).
package ads_mobile_sdk;

public enum km1 {
    UNSPECIFIED,
    UNRECOGNIZED;

    public static km1 a(int value) {
        for (km1 constant : values()) {
            if (constant.ordinal() == value && constant != UNRECOGNIZED) {
                return constant;
            }
        }
        return null;
    }
}
