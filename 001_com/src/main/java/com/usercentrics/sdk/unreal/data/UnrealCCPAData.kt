/*
 * Serializable holder of CCPA state: a version, three nullable flags and a USP string.
 */
package com.usercentrics.sdk.unreal.data

import kotlinx.serialization.Serializable

@Serializable
public data class UnrealCCPAData(
    public val version: Int,
    public val noticeGiven: Boolean?,
    public val optedOut: Boolean?,
    public val lspact: Boolean?,
    public val uspString: String
)
