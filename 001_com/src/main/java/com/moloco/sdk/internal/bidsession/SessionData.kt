/*
 * A session record encoded to JSON, whose serial name is pinned to a fixed string.
 */
package com.moloco.sdk.internal.bidsession

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moloco.sdk.internal.bidsession.BidSessionRepository.SessionData")
internal data class SessionData(
    val sessionId: String,
    val createdAtMs: Long,
    val updatedAtMs: Long,
)
