/*
 * Declares the Room row for crash_reports: the serialized report with its app version, reporting
 * URL, crash time, attempt count and retry and creation times, each mapped to a named column.
 */
package com.moloco.sdk.internal.error.crash.data.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "crash_reports",
    indices = [Index(value = ["event_id"], unique = true)],
)
internal class CrashReportEntity(
    @PrimaryKey(autoGenerate = true) @androidx.room.ColumnInfo(name = "id") val id: Long,
    @androidx.room.ColumnInfo(name = "event_id") val eventId: String,
    @androidx.room.ColumnInfo(name = "report_json") val reportJson: String,
    @androidx.room.ColumnInfo(name = "crash_app_version") val crashAppVersion: String,
    @androidx.room.ColumnInfo(name = "reporting_url") val reportingUrl: String,
    @androidx.room.ColumnInfo(name = "crash_timestamp_ms") val crashTimestampMs: Long,
    @androidx.room.ColumnInfo(name = "attempt_count") val attemptCount: Int,
    @androidx.room.ColumnInfo(name = "not_before_ms") val notBeforeMs: Long,
    @androidx.room.ColumnInfo(name = "created_at_ms") val createdAtMs: Long,
)
