/*
 * Shows the ad by calling showInterstitial on the adapter's d.
 */
package app.ads

import ads_mobile_sdk.z42

class InterstitialShowCallback(val adapter: z42) : ShowAdAction {
    override fun showAd() {
        val ad = adapter.d
        ad.showInterstitial()
    }
}
