/*
 * Holds a serializable copy of an updated-consent payload, which the secondary constructor below
 * builds from the SDK's UpdatedConsentPayload.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.UpdatedConsentPayload
import kotlinx.serialization.Serializable

@Serializable
data class UnrealUpdatedConsentPayload(
    val consents: List<UnrealServiceConsent>,
    val controllerId: String,
    val tcString: String?,
    val uspString: String?,
    val acString: String?
) {
    /**
     * Wraps each consent in UnrealServiceConsent and keeps the list order; the three nullable
     * strings pass through unchanged, nulls included.
     */
    constructor(payload: UpdatedConsentPayload) : this(
        consents = payload.consents.map { UnrealServiceConsent(it) },
        controllerId = payload.controllerId,
        tcString = payload.tcString,
        uspString = payload.uspString,
        acString = payload.acString
    )
}
