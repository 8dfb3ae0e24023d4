// Stand-in for an internal class of the Google Mobile Ads SDK whose field the enum mappings read.
package ads_mobile_sdk;

public final class yb1 {
    public static final Object a = new Object();

    private yb1() {
    }
}
