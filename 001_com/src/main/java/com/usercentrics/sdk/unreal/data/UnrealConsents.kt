/*
 * Serializable wrapper that carries a list of service consents as one object.
 */
package com.usercentrics.sdk.unreal.data

import kotlinx.serialization.Serializable

@Serializable
public data class UnrealConsents(
    public val consents: List<UnrealServiceConsent>
)
