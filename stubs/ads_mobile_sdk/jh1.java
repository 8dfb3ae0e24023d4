// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ads_mobile_sdk;

public class jh1 {
    private final ph0 listeners = new ph0();

    public ph0 j() {
        return listeners;
    }
}
