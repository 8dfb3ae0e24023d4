/*
 * Contract for starting an ad load from a context, request and status.
 */
package app.ads;

import android.content.Context;

public interface AdLoader {
    Object loadAd(Context context, ads_mobile_sdk.oa_2 adRequest, ads_mobile_sdk.lb_2 adStatus);
}
