// Stand-in for a Google Mobile Ads SDK protobuf enum; a(n) finds the constant for a number (under the name the code uses).
package ads_mobile_sdk;

public enum nf2 {
    USER_POPULATION_UNSPECIFIED,
    UNRECOGNIZED;

    public static nf2 a(int value) {
        for (nf2 constant : values()) {
            if (constant.ordinal() == value && constant != UNRECOGNIZED) {
                return constant;
            }
        }
        return null;
    }
}
