// Stand-in for a Google Mobile Ads SDK value (under the name the code uses): a long.
package ads_mobile_sdk;

public final class rs3 {
    public final long a;

    public rs3(long value) {
        this.a = value;
    }
}
