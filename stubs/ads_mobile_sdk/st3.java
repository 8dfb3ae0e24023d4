// Stand-in for a Google Mobile Ads SDK wrapper (under the name the code uses): a(value) wraps one.
package ads_mobile_sdk;

public final class st3 {
    public final Object b;

    private st3(Object value) {
        this.b = value;
    }

    public static st3 a(Object value) {
        return new st3(value);
    }
}
