// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package app.ads;

import ads_mobile_sdk.h6_2;

public class u1_2 {
    public void c(String key, h6_2 responses) {
    }

    public Object a() {
        return null;
    }
}
