// Stand-in for the Google Mobile Ads adapter response (see MobileAds): the stand-in served the ad,
// so only the adapter's class and source name are known; the ids that a real ad source gives are
// null.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    public String getAdapterClassName() {
        return MobileAds.class.getName();
    }

    public String getAdSourceName() {
        return "stand-in";
    }

    public String getAdSourceId() {
        return null;
    }

    public String getAdSourceInstanceName() {
        return null;
    }

    public String getAdSourceInstanceId() {
        return null;
    }
}
