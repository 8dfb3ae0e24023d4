/*
 * Holds a serializable copy of a TCF special feature, which the secondary constructor below builds
 * field by field from the SDK's TCFSpecialFeature.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature
import kotlinx.serialization.Serializable

@Serializable
data class UnrealTCFSpecialFeature(
    val purposeDescription: String,
    val illustrations: List<String>,
    val id: Int,
    val name: String,
    val isPartOfASelectedStack: Boolean,
    val showConsentToggle: Boolean,
    val _consent: String,
    val _stackId: String
) {
    /**
     * Copies most fields directly, but turns consent and stack id into strings with toString(), so
     * a null in either is stored as the text "null".
     */
    constructor(specialFeature: TCFSpecialFeature) : this(
        purposeDescription = specialFeature.purposeDescription,
        illustrations = specialFeature.illustrations,
        id = specialFeature.id,
        name = specialFeature.name,
        isPartOfASelectedStack = specialFeature.isPartOfASelectedStack,
        showConsentToggle = specialFeature.showConsentToggle,
        _consent = specialFeature.consent.toString(),
        _stackId = specialFeature.stackId.toString()
    )
}
