/*
 * Stores crash reports locally and serves them back for delivery. New reports are serialized and
 * saved under a size cap, and send, delete, reschedule and expiry calls pass straight to the DAO.
 * Reads go through CrashReportLocalSource, which turns rows into CrashReport2, while writes use
 * its dao directly. Limits are read from the tunables on each call.
 */
package com.moloco.sdk.internal.error.crash.data

import com.moloco.sdk.internal.Tunables
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.data.local.CrashReportEntity
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalSource
import com.moloco.sdk.internal.error.crash.model.CrashModelDefaults
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.CrashReport2

internal class CrashReportRepository2(
    private val localSource: CrashReportLocalSource,
    private val tunables: Tunables<CrashReportingTunables>,
) : CrashReportRepository {

    /**
     * Applies the TTL cutoff and attempt limit in the DAO first, then reloads every stored report,
     * so the list reflects that update; nowMs 1,000,000 with a 600,000 ms TTL gives a cutoff of
     * 400,000.
     */
    override suspend fun scheduleRetry(nowMs: Long): List<CrashReport2> {
        val tuned = tunables()
        val ttlCutoffMs = nowMs - tuned.reportTtlMs
        localSource.dao.scheduleRetry(
            ttlCutoffMs = ttlCutoffMs,
            maxDeliveryAttempts = tuned.maxDeliveryAttempts,
        )
        return localSource.loadAllReports()
    }

    override suspend fun loadReport(reportId: Long): CrashReport2? {
        return localSource.loadReport(reportId)
    }

    override fun saveReport(
        report: CrashReport,
        crashAppVersion: String,
        reportingUrl: String,
        nowMs: Long,
    ): Long? = runCatching {
        // Any exception from encoding through insert is caught by runCatching, and the method then
        // returns null.
        val reportJson = CrashModelDefaults.json.encodeToString(CrashReport.serializer(), report)
        val stored = localSource.dao.count()
        val cap = tunables().maxStoredReports
        // Make room for the new report by dropping the oldest ones beyond the cap
        val overflow = stored - cap + 1
        if (overflow > 0) localSource.dao.deleteOldest(overflow)
        // id 0 leaves the key to auto-generation; the timestamp is multiplied by 1,000, and
        // attempts and notBeforeMs start at zero.
        val inserted = localSource.dao.insert(
            CrashReportEntity(
                id = 0,
                eventId = report.eventId,
                reportJson = reportJson,
                crashAppVersion = crashAppVersion,
                reportingUrl = reportingUrl,
                crashTimestampMs = report.timestamp * 1_000,
                attemptCount = 0,
                notBeforeMs = 0,
                createdAtMs = nowMs,
            ),
        )
        // A row id of -1 gives null, just as a thrown failure does.
        if (inserted == -1L) null else inserted
    }.getOrNull()

    override suspend fun markReportSent(reportId: Long) {
        localSource.dao.markSent(reportId)
    }

    override suspend fun deleteReport(reportId: Long) {
        localSource.dao.deleteById(reportId)
    }

    override suspend fun rescheduleReport(reportId: Long, nextAttemptAt: Long) {
        localSource.dao.reschedule(reportId, nextAttemptAt)
    }

    override suspend fun deleteExpiredReports(nowMs: Long, ttlMs: Long) {
        localSource.dao.deleteExpired(nowMs = nowMs, ttlComparisonMs = ttlMs)
    }
}
