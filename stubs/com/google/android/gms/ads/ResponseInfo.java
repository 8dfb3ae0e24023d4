// Stand-in for the Google Mobile Ads response info (see MobileAds): an id of its own per load.
package com.google.android.gms.ads;

import java.util.UUID;

public final class ResponseInfo {
    private final String m_responseId = UUID.randomUUID().toString();
    private final AdapterResponseInfo m_loaded = new AdapterResponseInfo();

    public String getResponseId() {
        return m_responseId;
    }

    public String getMediationAdapterClassName() {
        return m_loaded.getAdapterClassName();
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return m_loaded;
    }
}
