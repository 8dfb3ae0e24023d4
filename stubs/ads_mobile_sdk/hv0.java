// Stand-in for the Google Mobile Ads SDK's success result (under the name the code uses).
package ads_mobile_sdk;

public final class hv0 {
    public final Object a;

    public hv0(Object value) {
        this.a = value;
    }
}
