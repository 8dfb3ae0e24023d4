/*
 * Copies a TCFPurpose into a flat value that kotlinx.serialization can encode, keeping most fields
 * as they are but storing consent, legitimate-interest consent and stack id as strings.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose
import kotlinx.serialization.Serializable

@Serializable
data class UnrealTCFPurpose(
    val purposeDescription: String,
    val illustrations: List<String>,
    val id: Int,
    val name: String,
    val isPartOfASelectedStack: Boolean,
    val showConsentToggle: Boolean,
    val showLegitimateInterestToggle: Boolean,
    val _consent: String,
    val _legitimateInterestConsent: String,
    val _stackId: String
) {
    /**
     * The last three values go through string templates, so a null one becomes the text "null"
     * rather than a missing field.
     */
    constructor(purpose: TCFPurpose): this (
        purpose.purposeDescription,
        purpose.illustrations,
        purpose.id,
        purpose.name,
        purpose.isPartOfASelectedStack,
        purpose.showConsentToggle,
        purpose.showLegitimateInterestToggle,
        "${purpose.consent}",
        "${purpose.legitimateInterestConsent}",
        "${purpose.stackId}"
    )
}
