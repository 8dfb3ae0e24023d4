// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): g caches the ad
// identifier; n(context) names the app that a context belongs to, its package.
package ads_mobile_sdk;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class ax0 {
    public static final AtomicReference<Object> g = new AtomicReference<>();

    public static String n(Context context) {
        return context.getPackageName();
    }

    private ax0() {
    }
}
