// Stand-in for a Google Mobile Ads SDK enum (auction type) (under the name the code uses).
package ads_mobile_sdk;

public enum ak2 {
    UNKNOWN,
    FIFO,
    ECPM;
}
