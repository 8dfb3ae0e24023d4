/*
 * Converts an SDK ready status into a serializable data class, turning each service consent into
 * an UnrealServiceConsent and supplying a default geolocation ruleset when the SDK gives none.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.GeolocationRuleset
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import kotlinx.serialization.Serializable

@Serializable
data class UnrealReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UnrealServiceConsent>,
    val location: UsercentricsLocation,
    val geolocationRuleset: GeolocationRuleset?
) {
    /**
     * With no ruleset from the SDK, settingsId is used with bannerRequiredAtLocation true, so this
     * constructor never leaves geolocationRuleset null.
     */
    constructor(readyStatus: UsercentricsReadyStatus, settingsId: String): this(
        shouldCollectConsent = readyStatus.shouldCollectConsent,
        consents = readyStatus.consents.map { UnrealServiceConsent(it) },
        location = readyStatus.location,
        geolocationRuleset = readyStatus.geolocationRuleset?.let { GeolocationRuleset(it.activeSettingsId, it.bannerRequiredAtLocation) }
            ?: GeolocationRuleset(settingsId, true)
    )
}
