// Stand-in for the Usercentrics consent SDK's base of a mediated SDK (the SDK is not in the tree):
// one SDK that is told the user's consent, by name and, where it has one, by vendor id.
package com.usercentrics.sdk.mediation

import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.mediation.data.MediationGranularConsent
import com.usercentrics.sdk.models.common.UsercentricsVariant

abstract class MediationSDK(open val name: String, open val logger: UsercentricsLogger, val vendorId: Int? = null) {
    /** Passes the consent on to the SDK; false when it could not. */
    abstract fun apply(enabled: Boolean, variant: UsercentricsVariant): Boolean

    /** Passes a granular consent on; SDKs that take none report false. */
    open fun applyGranular(granularConsent: MediationGranularConsent): Boolean = false

    protected fun logException(e: Throwable) {
        logger.debug("[$name] Consent could not be applied: $e")
    }
}
