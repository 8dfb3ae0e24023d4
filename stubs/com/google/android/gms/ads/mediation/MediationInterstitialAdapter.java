// Stand-in for the Google Mobile Ads SDK's interstitial mediation adapter: an ad network's
// adapter that shows its interstitial; no adapter is built here.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
    void showInterstitial();
}
