// Stand-in for a Google Mobile Ads SDK exception with a code (under the name the code uses).
package ads_mobile_sdk;

public class tn3 extends Exception {
    public final int a;

    public tn3(int code) {
        this.a = code;
    }
}
