/*
 * Keeps crash reports in a bounded local store. saveReport serializes a payload, trims the oldest
 * rows so the new one fits under the configured cap, and inserts it. The two delete methods remove
 * rows by a time cutoff. The cap, time-to-live and delivery-attempt limit are read from the
 * tunables provider, which is cast to CrashReportingTunables on each call.
 */
package com.moloco.sdk.internal.error.crash.data

import app.report.ReportingHelper
import app.storage.CrashReportStorage
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb_Impl
import com.moloco.sdk.internal.error.crash.data.local.DeleteExpiredCallable
import com.moloco.sdk.internal.error.crash.data.local.ReportDeleteCallable
import com.moloco.sdk.internal.error.crash.model.CrashPayload
import com.moloco.sdk.internal.error.crash.model.CrashSerializers
import com.moloco.sdk.service_locator.ServiceProvider

internal class CrashReportRepository(
    private val crashReportDao: CrashReportStorage,
    private val tunables: ServiceProvider,
) {

    /**
     * Saves a crash report to the database.
     * @return insert id if saved, null if failed.
     */
    fun saveReport(
        payload: CrashPayload,
        crashAppVersion: String,
        reportingUrl: String,
        createdAt: Long,
    ): Long? {
        // Any failure in serializing, counting, trimming or inserting, including a failed cast of
        // the tunables, is caught and gives a null result instead of an exception.
        return runCatching {
            val reportJson = CrashSerializers.json.encodeToString(CrashPayload.serializer(), payload)
            // With a cap of 50 and 50 stored rows, overflow is 1, so the single oldest row goes
            // and the insert leaves 50 rows. With 10 stored rows overflow is negative and nothing
            // is deleted.
            val overflow = crashReportDao.getCrashReportsCount() -
                (tunables() as CrashReportingTunables).maxStoredReports + 1
            if (overflow > 0) {
                crashReportDao.deleteOldestReports(overflow)
            }

            // expireTime is the payload timestamp multiplied by 1000, stored next to the caller's
            // createdAt.
            crashReportDao.insert(
                eventId = payload.eventId,
                reportJson = reportJson,
                crashAppVersion = crashAppVersion,
                reportingUrl = reportingUrl,
                expireTime = payload.timestamp * 1000L,
                createdAt = createdAt,
            )
        }.getOrNull()
    }

    suspend fun deleteReportsBefore(time: Long) {
        val dao = crashReportDao.dao as ReportingHelper
        // Runs the delete callable against the DAO's database.
        xk.m_2.h(dao.db as CrashReportDb_Impl, ReportDeleteCallable(dao, time, 1))
    }

    suspend fun deleteExpiredReports(currentTime: Long) {
        val t = tunables() as CrashReportingTunables
        // The cutoff lies TTL milliseconds before currentTime: a currentTime of 100000 and a TTL
        // of 60000 give 40000.
        val expireTimeCutoff = currentTime - t.reportTtlMs
        val dao = crashReportDao.dao as ReportingHelper
        // Runs the expiry delete callable against the DAO's database.
        xk.m_2.h(
            dao.db as CrashReportDb_Impl,
            DeleteExpiredCallable(dao, expireTimeCutoff, t.maxDeliveryAttempts),
        )
        crashReportDao.pruneReportsIds()
    }
}
