/*
 * Copies a TCFVendor into a flat data class that kotlinx.serialization can encode and decode. The
 * secondary constructor carries most fields over unchanged and wraps any data retention in
 * UnrealDataRetention. It stores consent, legitimate interest consent and cookie max age as
 * strings in the underscore-named properties.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.services.tcf.interfaces.IdAndName
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor
import com.usercentrics.sdk.services.tcf.interfaces.TCFVendorRestriction
import com.usercentrics.tcf.core.model.gvl.VendorUrl
import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name as its key, so the underscore-prefixed names
 * appear as written. Every element type, such as IdAndName, TCFVendorRestriction, VendorUrl and
 * UnrealDataRetention, must also be serializable. On decoding, only deviceStorageDisclosureUrl,
 * usesCookies, dataSharedOutsideEU and dataRetention may be absent. Input without "usesCookies"
 * decodes to false, while a missing "cookieRefresh" fails. The secondary constructor is not
 * involved in decoding; the serializer goes through the primary constructor.
 */
@Serializable
data class UnrealTCFVendor(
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
    val deviceStorageDisclosureUrl: String? = null,
    val usesCookies: Boolean = false,
    val cookieRefresh: Boolean,
    val dataSharedOutsideEU: Boolean = false,
    val dataRetention: UnrealDataRetention? = null,
    val dataCategories: List<IdAndName>,
    val vendorUrls: List<VendorUrl>,
    val _consent: String,
    val _legitimateInterestConsent: String,
    val _cookieMaxAgeSeconds: String
) {
    // Nullable flags default to false; nullable values are stored as their string form ("null" when absent).
    constructor(vendor: TCFVendor) : this(
        features = vendor.features,
        flexiblePurposes = vendor.flexiblePurposes,
        id = vendor.id,
        legitimateInterestPurposes = vendor.legitimateInterestPurposes,
        name = vendor.name,
        policyUrl = vendor.policyUrl,
        purposes = vendor.purposes,
        restrictions = vendor.restrictions,
        specialFeatures = vendor.specialFeatures,
        specialPurposes = vendor.specialPurposes,
        showConsentToggle = vendor.showConsentToggle,
        showLegitimateInterestToggle = vendor.showLegitimateInterestToggle,
        usesNonCookieAccess = vendor.usesNonCookieAccess,
        deviceStorageDisclosureUrl = vendor.deviceStorageDisclosureUrl,
        usesCookies = vendor.usesCookies,
        cookieRefresh = vendor.cookieRefresh ?: false,
        dataSharedOutsideEU = vendor.dataSharedOutsideEU ?: false,
        dataRetention = vendor.dataRetention?.let { UnrealDataRetention(it) },
        dataCategories = vendor.dataCategories,
        vendorUrls = vendor.vendorUrls,
        _consent = vendor.consent.toString(),
        _legitimateInterestConsent = vendor.legitimateInterestConsent.toString(),
        _cookieMaxAgeSeconds = vendor.cookieMaxAgeSeconds.toString()
    )
}
