/*
 * Opens the crash-report SQLite database through the framework helper at schema version 1 and
 * shares one CrashReportDao bound to it. onCreate builds crash_reports with a unique event_id
 * index, matching CrashReportEntity; onUpgrade does nothing.
 */
package com.moloco.sdk.internal.error.crash.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class CrashReportDb private constructor(context: Context) :
    SQLiteOpenHelper(context, MOLOCO_CRASH_REPORTS_DATABASE_NAME, null, 1) {

    private val dao = CrashReportDao(this)

    fun crashReportDao(): CrashReportDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `crash_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `report_json` TEXT NOT NULL, `crash_app_version` TEXT NOT NULL, `reporting_url` TEXT NOT NULL, `crash_timestamp_ms` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `not_before_ms` INTEGER NOT NULL, `created_at_ms` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crash_reports_event_id` ON `crash_reports` (`event_id`)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object CrashReportDbProvider {

        @Volatile
        private var instance: CrashReportDb? = null

        fun getDatabase(context: Context): CrashReportDb {
            // The volatile read skips the lock once set; the second check under the lock stops two
            // threads both building a helper, which keeps the application context.
            return instance ?: synchronized(this) {
                instance ?: CrashReportDb(context.applicationContext).also { instance = it }
            }
        }
    }
}

private const val MOLOCO_CRASH_REPORTS_DATABASE_NAME = "moloco-crash-reports-db"
