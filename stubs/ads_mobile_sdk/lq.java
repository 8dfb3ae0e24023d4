// Stand-in for a Google Mobile Ads SDK enum (signal type) (under the name the code uses).
package ads_mobile_sdk;

public enum lq {
    UNKNOWN,
    COLLECTED_BIDDING_SIGNAL;
}
