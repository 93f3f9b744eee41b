/*
 * Runs the SQL for the crash_reports table through a SQLiteOpenHelper. Inserts skip duplicate
 * event ids, and old rows are counted and trimmed by age. Rows are read back as CrashReportEntity,
 * and updates change the attempt count and the earliest send time, not_before_ms. Every call
 * fetches the writable database from the helper, and reads map cursor columns by name.
 */
package com.moloco.sdk.internal.error.crash.data.local

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Queries of the `crash_reports` table. */
internal class CrashReportDao(private val helper: SQLiteOpenHelper) {
    /**
     * A getter, so each use asks the helper again; the helper opens the database, creating or
     * upgrading it if needed, on first access.
     */
    private val db: SQLiteDatabase get() = helper.writableDatabase

    /** The new row id, or -1 when a report with the same event id is stored already. */
    fun insert(entity: CrashReportEntity): Long = db.insertWithOnConflict(
        TABLE,
        null,
        ContentValues().apply {
            // These column names must match the ones toEntity reads back. The id column is left
            // out so SQLite assigns it.
            put("event_id", entity.eventId)
            put("report_json", entity.reportJson)
            put("crash_app_version", entity.crashAppVersion)
            put("reporting_url", entity.reportingUrl)
            put("crash_timestamp_ms", entity.crashTimestampMs)
            put("attempt_count", entity.attemptCount)
            put("not_before_ms", entity.notBeforeMs)
            put("created_at_ms", entity.createdAtMs)
        },
        SQLiteDatabase.CONFLICT_IGNORE,
    )

    /**
     * Reads the single row that COUNT(*) returns; use closes the cursor.
     */
    fun count(): Int = db.rawQuery("SELECT COUNT(*) FROM $TABLE", null).use { it.moveToFirst(); it.getInt(0) }

    fun deleteOldest(count: Int) {
        // Removes the count rows with the smallest created_at_ms, with id breaking ties. For
        // example, with rows created at 5, 5 and 9 and a count of 2, both rows at 5 go; a count of
        // 0 removes nothing.
        db.execSQL("DELETE FROM $TABLE WHERE id IN (SELECT id FROM $TABLE ORDER BY created_at_ms, id LIMIT ?)", arrayOf(count))
    }

    /**
     * Returns every row, ordered by ascending id.
     */
    suspend fun findAll(): List<CrashReportEntity> = query(null)

    /**
     * Null when no row has this id.
     */
    suspend fun findById(id: Long): CrashReportEntity? = query(id).firstOrNull()

    /** Makes the reports that are still inside the TTL and under the attempt cap due now. */
    suspend fun scheduleRetry(ttlCutoffMs: Long, maxDeliveryAttempts: Int) {
        // Example: with a cutoff of 1000 and a cap of 3, a row created at 1500 with 2 attempts
        // becomes due, but one with 3 attempts or one created at 900 does not.
        db.execSQL(
            "UPDATE $TABLE SET not_before_ms = 0 WHERE created_at_ms >= ? AND attempt_count < ?",
            arrayOf(ttlCutoffMs, maxDeliveryAttempts),
        )
    }

    /** Counts a failed attempt. */
    suspend fun markSent(id: Long) {
        db.execSQL("UPDATE $TABLE SET attempt_count = attempt_count + 1 WHERE id = ?", arrayOf(id))
    }

    suspend fun reschedule(id: Long, notBeforeMs: Long) {
        // Stores the new earliest send time and counts the attempt in one statement.
        db.execSQL("UPDATE $TABLE SET not_before_ms = ?, attempt_count = attempt_count + 1 WHERE id = ?", arrayOf(notBeforeMs, id))
    }

    suspend fun deleteById(id: Long) {
        // The id is bound as a string argument; if no row matches, nothing changes.
        db.delete(TABLE, "id = ?", arrayOf(id.toString()))
    }

    suspend fun deleteExpired(nowMs: Long, ttlComparisonMs: Long) {
        // Example: with nowMs 10000 and ttlComparisonMs 3000, rows created before 7000 are
        // deleted.
        db.execSQL("DELETE FROM $TABLE WHERE created_at_ms < ?", arrayOf(nowMs - ttlComparisonMs))
    }

    /**
     * A null id gives no WHERE clause and so returns all rows. Rows are read in id order until
     * moveToNext fails, and use closes the cursor.
     */
    private fun query(id: Long?): List<CrashReportEntity> =
        db.query(TABLE, null, id?.let { "id = ?" }, id?.let { arrayOf(it.toString()) }, null, null, "id").use { c ->
            generateSequence { if (c.moveToNext()) c.toEntity() else null }.toList()
        }

    /**
     * getColumnIndexOrThrow throws if a column is missing instead of reading a wrong index.
     */
    private fun Cursor.toEntity() = CrashReportEntity(
        id = getLong(getColumnIndexOrThrow("id")),
        eventId = getString(getColumnIndexOrThrow("event_id")),
        reportJson = getString(getColumnIndexOrThrow("report_json")),
        crashAppVersion = getString(getColumnIndexOrThrow("crash_app_version")),
        reportingUrl = getString(getColumnIndexOrThrow("reporting_url")),
        crashTimestampMs = getLong(getColumnIndexOrThrow("crash_timestamp_ms")),
        attemptCount = getInt(getColumnIndexOrThrow("attempt_count")),
        notBeforeMs = getLong(getColumnIndexOrThrow("not_before_ms")),
        createdAtMs = getLong(getColumnIndexOrThrow("created_at_ms")),
    )

    companion object {
        const val TABLE = "crash_reports"
    }
}
