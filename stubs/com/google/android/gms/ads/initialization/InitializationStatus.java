// Stand-in for the Google Mobile Ads initialization status (see MobileAds): each adapter's status
// by its class name.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public final class InitializationStatus {
    private final Map<String, AdapterStatus> m_statuses;

    public InitializationStatus(Map<String, AdapterStatus> statuses) {
        m_statuses = statuses;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return m_statuses;
    }
}
