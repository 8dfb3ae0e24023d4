/*
 * Instantiates an adapter class by name through reflection, using its no-argument constructor, and
 * wraps it in one of three loader types. Any exception during loading or construction yields null.
 */
package app.ads

import ads_mobile_sdk.av2
import ads_mobile_sdk.ko1
import ads_mobile_sdk.ly2
import ads_mobile_sdk.z42
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdapter
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationNativeAdapter
import com.google.android.gms.ads.mediation.rtb.RtbAdapter

class AdapterFactory {
    fun createAdapter(
        adapterClassName: String,
        rtb: Boolean = false,
        skipMediationAdapter: Boolean = false,
        requestType: av2 = av2.UNKNOWN
    ): AdLoader? {
        try {
            val clazz = Class.forName(adapterClassName)
            val instance = clazz.getDeclaredConstructor().newInstance()

            return when {
                rtb -> {
                    // With rtb set, an instance that is not an RtbAdapter returns null at once,
                    // without trying the later branches.
                    val adapter = instance as? RtbAdapter ?: return null
                    ly2(adapter)
                }
                // The format interface must match requestType, so UNKNOWN never matches here. A
                // class implementing MediationBannerAdapter and Adapter that is requested as
                // INTERSTITIAL, or any class when skipMediationAdapter is set, falls to the
                // Adapter branch.
                instance is MediationAdapter && (
                        (requestType == av2.BANNER && instance is MediationBannerAdapter) ||
                        (requestType == av2.INTERSTITIAL && instance is MediationInterstitialAdapter) ||
                        (requestType == av2.NATIVE && instance is MediationNativeAdapter)
                    ) && !skipMediationAdapter -> z42(instance)
                instance is Adapter -> ko1(instance)
                else -> null
            }
        } catch (e: Exception) {
            return null
        }
    }
}
