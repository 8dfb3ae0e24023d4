// Stand-ins for the Usercentrics consent SDK's TCF data (the SDK is not in the tree): the members
// that com.usercentrics.sdk reads from it.
package com.usercentrics.sdk.services.tcf.interfaces

import com.usercentrics.tcf.core.model.gvl.DataRetention
import com.usercentrics.tcf.core.model.gvl.VendorUrl
import kotlinx.serialization.Serializable

class TCFData(
    val features: List<TCFFeature>,
    val purposes: List<TCFPurpose>,
    val specialFeatures: List<TCFSpecialFeature>,
    val specialPurposes: List<TCFSpecialPurpose>,
    val stacks: List<TCFStack>,
    val vendors: List<TCFVendor>,
    val tcString: String
)

class TCFPurpose(
    val purposeDescription: String,
    val illustrations: List<String>,
    val id: Int,
    val name: String,
    val isPartOfASelectedStack: Boolean,
    val showConsentToggle: Boolean,
    val showLegitimateInterestToggle: Boolean,
    val consent: Boolean?,
    val legitimateInterestConsent: Boolean?,
    val stackId: Int?
)

class TCFSpecialFeature(
    val purposeDescription: String,
    val illustrations: List<String>,
    val id: Int,
    val name: String,
    val isPartOfASelectedStack: Boolean,
    val showConsentToggle: Boolean,
    val consent: Boolean?,
    val stackId: Int?
)

class TCFVendor(
    val features: List<IdAndName>,
    val flexiblePurposes: List<IdAndName>,
    val id: Int,
    val legitimateInterestPurposes: List<IdAndName>,
    val name: String,
    val policyUrl: String,
    val purposes: List<IdAndName>,
    val restrictions: List<TCFVendorRestriction>,
    val specialFeatures: List<IdAndName>,
    val specialPurposes: List<IdAndName>,
    val showConsentToggle: Boolean,
    val showLegitimateInterestToggle: Boolean,
    val usesNonCookieAccess: Boolean,
    val deviceStorageDisclosureUrl: String?,
    val usesCookies: Boolean,
    val cookieRefresh: Boolean?,
    val dataSharedOutsideEU: Boolean?,
    val dataRetention: DataRetention?,
    val dataCategories: List<IdAndName>,
    val vendorUrls: List<VendorUrl>,
    val consent: Boolean?,
    val legitimateInterestConsent: Boolean?,
    val cookieMaxAgeSeconds: Long?
)

/**
 * This and the four classes below have no members in this stub, unlike the SDK, where each carries
 * fields (IdAndName, for one, holds an id and a name).
 */
@Serializable
class TCFFeature

@Serializable
class TCFSpecialPurpose

@Serializable
class TCFStack

@Serializable
class IdAndName

@Serializable
class TCFVendorRestriction
