/*
 * Handles Amazon Ads consent mediation with two entry points that both report success. The plain
 * on/off apply does nothing. The granular path only writes the vendor id with the ad storage and
 * ad user data values to the debug log.
 */
package com.usercentrics.sdk.mediation.sdk

import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.mediation.MediationSDK
import com.usercentrics.sdk.mediation.data.MediationGranularConsent
import com.usercentrics.sdk.models.common.UsercentricsVariant

internal class AmazonAdsMediationSDK(
    name: String,
    logger: UsercentricsLogger,
    vendorId: Int
) : MediationSDK(name, logger, vendorId) {

    override fun apply(enabled: Boolean, variant: UsercentricsVariant): Boolean = true

    override fun applyGranular(granularConsent: MediationGranularConsent): Boolean {
        val logger = this.logger
        val vendorId = this.vendorId
        val adStorage = granularConsent.adStorage
        val adUserData = granularConsent.adUserData

        logger.debug(
            "[Amazon Consent Signal] Built granular consent for vendor $vendorId: " +
                "adStorage=$adStorage, adUserData=$adUserData"
        )

        // Returns true for any consent values, since nothing beyond the debug log is sent
        // anywhere.
        return true
    }
}
