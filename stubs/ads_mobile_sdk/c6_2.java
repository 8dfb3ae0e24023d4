// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ads_mobile_sdk;

public class c6_2 {
    public Object q() {
        return null;
    }

    public int r$1() {
        return 0;
    }

    public Object n() {
        return new b.c0_2();
    }
}
