/*
 * Pairs a service id with a map of boolean values keyed by string.
 */
package com.usercentrics.sdk

data class UsercentricsServiceDecision(
    val serviceId: String,
    val consentTypeValues: Map<String, Boolean>
)
