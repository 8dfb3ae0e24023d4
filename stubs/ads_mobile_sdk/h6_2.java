// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ads_mobile_sdk;

public class h6_2 implements ku0 {
    private static final h6_2 DEFAULT = new h6_2();

    /** The default instance of the message. */
    public static h6_2 o() {
        return DEFAULT;
    }

    @Override
    public Object n() {
        return new app.ads.a4_2();
    }

    public void a(int index, c6_2 response) {
    }
}
