// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ads_mobile_sdk;

public class fe2 {
    public Object a;
    public Enum<?> b_4;
    public String c;
}
