package com.moloco.sdk.internal.error.crash.delivery

/**
 * Uploads stored crash reports: one by its row id, or all pending ones. Each call names its origin
 * for the metrics.
 */
internal interface CrashReportUploader {
    suspend fun saveReport(file: Long, reportId: String): DeliveryOutcome

    suspend fun loadReport(content: String): List<DeliveryOutcome>
}
