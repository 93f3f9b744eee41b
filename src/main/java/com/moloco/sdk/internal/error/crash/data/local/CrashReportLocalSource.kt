/*
 * Reads stored crash rows through the DAO and converts each into a CrashReport2. loadAllReports
 * maps every row that findAll returns, and loadReport maps a single row by id. The dao stays
 * public so that callers can write to it directly.
 */
package com.moloco.sdk.internal.error.crash.data.local

import com.moloco.sdk.internal.error.crash.model.CrashReport2

internal class CrashReportLocalSource(val dao: CrashReportDao) {

    suspend fun loadAllReports(): List<CrashReport2> {
        return dao.findAll().map {
            CrashReport2(
                timestamp = it.id,
                eventId = it.eventId,
                reportJson = it.reportJson,
                crashAppVersion = it.crashAppVersion,
                reportingUrl = it.reportingUrl,
                retryCount = it.attemptCount,
                createdAt = it.notBeforeMs,
                lastAttemptAt = it.createdAtMs,
            )
        }
    }

    suspend fun loadReport(id: Long): CrashReport2? {
        // Returns null when no row has this id, with nothing converted.
        val it = dao.findById(id) ?: return null
        return CrashReport2(
            timestamp = it.id,
            eventId = it.eventId,
            reportJson = it.reportJson,
            crashAppVersion = it.crashAppVersion,
            reportingUrl = it.reportingUrl,
            retryCount = it.attemptCount,
            createdAt = it.notBeforeMs,
            lastAttemptAt = it.createdAtMs,
        )
    }
}
