// Stand-in for a Google Mobile Ads SDK class (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package ads_mobile_sdk;

import java.util.Collections;
import java.util.Map;

public class ds0 {
    public Map<String, Object> o() {
        return Collections.emptyMap();
    }

    public Object n() {
        return new app.ads.u1_2();
    }
}
