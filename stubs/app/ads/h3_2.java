// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package app.ads;

import ads_mobile_sdk.ds0;

public class h3_2 {
    public void c(String key, ds0 pool) {
    }

    public Object a() {
        return null;
    }
}
