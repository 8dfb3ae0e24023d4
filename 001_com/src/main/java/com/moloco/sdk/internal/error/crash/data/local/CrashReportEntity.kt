package com.moloco.sdk.internal.error.crash.data.local

/**
 * Represents a crash report entity in the Room database
 */
internal data class CrashReportEntity(
    val id: Long,
    val eventId: String,
    val reportJson: String,
    val crashAppVersion: String,
    val reportingUrl: String,
    val createdAt: Long,
    val attemptCount: Int,
    val lastAttemptTime: Long,
    val expireTime: Long,
)
