/*
 * Switches Airbridge tracking on or off to match a consent decision and reports whether that
 * worked. Any error, including the Airbridge library being absent, is logged and turns the result
 * into false instead of propagating to the caller.
 */
package com.usercentrics.sdk.mediation.sdk

import co.ab180.airbridge.Airbridge
import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.mediation.MediationSDK
import com.usercentrics.sdk.models.common.UsercentricsVariant

internal class AirBridgeMediationSDK(
    override val name: String,
    override val logger: UsercentricsLogger,
) : MediationSDK(name, logger) {
    override fun apply(enabled: Boolean, variant: UsercentricsVariant): Boolean {
        return try {
            // Looking the class up first makes a missing Airbridge library throw here, where the
            // catch below handles it.
            Class.forName("co.ab180.airbridge.Airbridge")
            if (enabled) {
                Airbridge.startTracking()
            } else {
                Airbridge.stopTracking()
            }
            true
        } catch (e: Throwable) {
            logException(e)
            false
        }
    }
}
