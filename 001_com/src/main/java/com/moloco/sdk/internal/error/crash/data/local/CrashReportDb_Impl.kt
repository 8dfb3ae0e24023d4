/*
 * Room-style database implementation for the single crash_reports table. It builds the SQLite open
 * helper from the supplied configuration and registers the table with the invalidation tracker. It
 * declares no type converters or auto migrations and hands out one lazily created DAO.
 * clearAllTables empties the table inside a transaction and then checkpoints and compacts the
 * file.
 */
package com.moloco.sdk.internal.error.crash.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import app.report.ReportingHelper
import com.moloco.sdk.acm.db.OpenHelperDelegate
import java.util.Arrays
import java.util.Collections

@Suppress("unused")
internal class CrashReportDb_Impl : CrashReportDb() {
    /**
     * Created on the first crashReportDao() call and reused afterwards. Kotlin's lazy is
     * synchronized by default, so concurrent first calls share one instance.
     */
    private val _crashReportDao = lazy { ReportingHelper(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): l4.d_2 {
        val _openCallback =
            ak.g_2(
                config,
                OpenHelperDelegate(this, 1),
                "547f3eceacee21c07afe841edb491b6d",
                "985845ad8db718101749b9b7ff800353",
            )
        val _helperConfig = l4.b_2(config.context, config.name, _openCallback, false, false)
        // The concrete helper comes from the configuration's own factory, so callers choose the
        // SQLite implementation through the config.
        val _helper: l4.d_2 = config.sqliteOpenHelperFactory.c(_helperConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // No shadow tables or views are registered; only crash_reports is tracked for changes.
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "crash_reports",
        )
    }

    override fun clearAllTables() {
        // Refuses main-thread callers before any blocking disk work starts.
        super.assertNotMainThread()
        val _db: l4.a_2 = super.getOpenHelper().a()
        try {
            super.beginTransaction()
            _db.g("DELETE FROM `crash_reports`")
            super.setTransactionSuccessful()
        } finally {
            // Ending the transaction and the checkpoint run even when the delete throws. The
            // checkpoint's cursor is closed at once because only its side effect is needed.
            super.endTransaction()
            _db.X0("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM is issued only when _db.g1() returns false.
            if (!(_db.g1())) {
                _db.g("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(CrashReportDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out i4.a_2>> {
        val _autoMigrationSpecsSet: HashSet<Class<out i4.a_2>> = HashSet<Class<out i4.a_2>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out i4.a_2>, i4.a_2>): List<i4.b_2> {
        // Arrays.asList() with no arguments yields a fixed-size empty list, so adding to it would
        // throw.
        val _autoMigrations: MutableList<i4.b_2> = Arrays.asList()
        return _autoMigrations
    }

    override fun crashReportDao(): CrashReportDao = _crashReportDao.value
}
