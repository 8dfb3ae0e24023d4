// Stand-ins for the Usercentrics consent SDK's consent results (the SDK is not in the tree): the
// members that com.usercentrics.sdk.unreal.data reads to pass them on to an Unreal host.
package com.usercentrics.sdk

import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import kotlinx.serialization.Serializable

class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
    val history: List<UsercentricsConsentHistoryEntry>,
    val type: UsercentricsConsentType?,
    val dataProcessor: String,
    val version: String,
    val isEssential: Boolean,
    val category: String
)

@Serializable
class UsercentricsConsentHistoryEntry

class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
    val location: UsercentricsLocation,
    val geolocationRuleset: GeolocationRuleset?
)

@Serializable
data class GeolocationRuleset(val activeSettingsId: String, val bannerRequiredAtLocation: Boolean)

class UpdatedConsentPayload(
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String,
    val tcString: String?,
    val uspString: String?,
    val acString: String?
)

@Serializable
class AdTechProvider
