/*
 * Declares the storage calls on crash reports: save, load, retry scheduling, marking and deletion.
 * The caller passes in the current time as nowMs rather than the store reading a clock.
 */
package com.moloco.sdk.internal.error.crash.data

import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.CrashReport2

/** The stored crash reports. */
internal interface CrashReportRepository {
    suspend fun scheduleRetry(nowMs: Long): List<CrashReport2>
    suspend fun loadReport(reportId: Long): CrashReport2?
    fun saveReport(report: CrashReport, crashAppVersion: String, reportingUrl: String, nowMs: Long): Long?
    suspend fun markReportSent(reportId: Long)
    suspend fun deleteReport(reportId: Long)
    suspend fun deleteExpiredReports(nowMs: Long, ttlMs: Long)

    /** Defers the report to [nextAttemptAt], counting the attempt. */
    suspend fun rescheduleReport(reportId: Long, nextAttemptAt: Long)
}
