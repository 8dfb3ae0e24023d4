/*
 * Copies an SDK service consent field by field into a serializable data class, keeping the history
 * list as given and storing the consent type as text.
 */
package com.usercentrics.sdk.unreal.data

import com.usercentrics.sdk.UsercentricsConsentHistoryEntry
import com.usercentrics.sdk.UsercentricsServiceConsent
import kotlinx.serialization.Serializable

@Serializable
data class UnrealServiceConsent(
    val templateId: String,
    val status: Boolean,
    val history: List<UsercentricsConsentHistoryEntry>,
    val dataProcessor: String,
    val version: String,
    val isEssential: Boolean,
    val _type: String,
    val category: String
) {
    /**
     * Arguments map by position onto the primary constructor, so their order must match the
     * property order, with the converted type landing in _type.
     */
    constructor(serviceConsent: UsercentricsServiceConsent) : this(
        serviceConsent.templateId,
        serviceConsent.status,
        serviceConsent.history,
        serviceConsent.dataProcessor,
        serviceConsent.version,
        serviceConsent.isEssential,
        // the consent type's ordinal as text, or "null" when there is no type
        serviceConsent.type?.ordinal.toString(),
        serviceConsent.category
    )
}
