// Stand-in for a Google Mobile Ads SDK protobuf enum (under the name the code uses).
package ads_mobile_sdk;

public enum mw0 {
    TAG_UNKNOWN,
    UNRECOGNIZED;
}
