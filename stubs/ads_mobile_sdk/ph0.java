// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ads_mobile_sdk;

public class ph0 {
    public Object d;
    public Object f;
    public Object l;

    public void a(Object listener) {
    }
}
