/*
 * Holds one crash report's JSON, event id, app version, reporting URL, file count and time span.
 */
package com.moloco.sdk.internal.error.crash.model

internal class CrashReport2(val timestamp: Long, val eventId: String, val reportJson: String, val crashAppVersion: String, val reportingUrl: String, val fileCount: Int, val startTime: Long, val endTime: Long)
