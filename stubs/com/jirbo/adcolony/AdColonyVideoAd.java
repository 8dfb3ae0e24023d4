// Stand-in for AdColony's interstitial video ad (see AdColony).
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {
    public AdColonyVideoAd() {
        this(AdColony.defaultZone());
    }

    public AdColonyVideoAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyVideoAd withListener(AdColonyAdListener listener) {
        m_listener = listener;
        return this;
    }
}
