package com.moloco.sdk.internal.error.crash.data.local

import app.util.a_2
import android.content.Context

/**
 * Holder for the Crash Report Database (Room)
 *
 * Manages the database instance.
 */
internal class CrashReportDbHolder {

    /**
     * Gets or creates the database instance
     *
     * @param context Context whose application context is used
     * @return The Room database instance
     */
    fun getDatabase(context: Context): CrashReportDb = CrashReportDb.instance ?: synchronized(this) {
        // The instance is checked again under the lock, so racing callers build only one database.
        // It keeps the application context.
        CrashReportDb.instance ?: a_2.o(
            context.applicationContext,
            CrashReportDb::class.java,
            "moloco-crash-reports-db",
        )
            .apply { j = true }
            .b()
            .also { CrashReportDb.instance = it }
    }
}
