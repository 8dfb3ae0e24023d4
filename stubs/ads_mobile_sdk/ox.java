// Stand-in for a Google Mobile Ads SDK protobuf enum; a(n) finds the constant for a number (under the name the code uses).
package ads_mobile_sdk;

public enum ox {
    UNSPECIFIED,
    UNRECOGNIZED;

    public static ox a(int value) {
        for (ox constant : values()) {
            if (constant.ordinal() == value && constant != UNRECOGNIZED) {
                return constant;
            }
        }
        return null;
    }
}
