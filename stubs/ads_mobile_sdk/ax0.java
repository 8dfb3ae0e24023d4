// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): g caches the ad
// identifier.
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class ax0 {
    public static final AtomicReference<Object> g = new AtomicReference<>();

    private ax0() {
    }
}
