/*
 * Turns crash report delivery requests into WorkManager one-time requests for
 * CrashReportUploadWorker. Each request needs a connected network, backs off exponentially from 30
 * s and carries the row id and event id as input. Requests go under a unique name built from the
 * event id, so each report has one chain. An immediate enqueue leaves an unfinished chain
 * untouched, while a timed retry appends to the chain or, if it has failed or been cancelled,
 * replaces it.
 */
package com.moloco.sdk.internal.error.crash.delivery

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWorkManager
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Schedules crash report uploads as unique WorkManager work, one chain per event id.
 */
internal class WorkManagerCrashReportScheduler(
    val workManager: PersistentWorkManager,
    val repository: CrashReportRepository,
    val nowMillis: () -> Long = System::currentTimeMillis
) : CrashReportDelivery {

    override fun enqueueReport(rowId: Long, eventId: String) {
        // With KEEP, a pending or running chain under this name makes the call a no-op, so
        // repeated enqueues for one report do not stack.
        enqueueWork(rowId, eventId, delayMillis = 0L, policy = ExistingWorkPolicy.KEEP)
    }

    override fun enqueueTimedReport(rowId: Long, delayMillis: Long, eventId: String) {
        // The worker calls this from inside a running request of the same name, so KEEP would drop
        // the timed request; APPEND_OR_REPLACE queues it behind that run.
        enqueueWork(
            rowId = rowId,
            reportId = eventId,
            delayMillis = delayMillis,
            policy = ExistingWorkPolicy.APPEND_OR_REPLACE
        )
    }

    /**
     * Each report the repository returns for now is enqueued with KEEP, so reports that already
     * have a chain are not duplicated.
     */
    override suspend fun enqueueAllPending() {
        val now = nowMillis()
        repository.scheduleRetry(now).forEach { due ->
            enqueueWork(
                rowId = due.timestamp,
                reportId = due.eventId,
                delayMillis = max(0L, due.createdAt - nowMillis()),
                policy = ExistingWorkPolicy.KEEP
            )
        }
    }

    fun enqueueWork(
        rowId: Long,
        reportId: String,
        delayMillis: Long,
        policy: ExistingWorkPolicy
    ) {
        // Any failure while building or enqueueing is logged and swallowed, so callers never see
        // it and the report is simply not scheduled by this call.
        runCatching {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequestBuilder<CrashReportUploadWorker>()
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    RETRY_BACKOFF_MS,
                    TimeUnit.MILLISECONDS
                )
                .setInputData(
                    workDataOf(
                        KEY_ROW_ID to rowId,
                        KEY_CRASH_REPORT_EVENT_ID to reportId
                    )
                )
                .setConstraints(constraints)
                .apply {
                    // A zero or negative delay sets no initial delay, so the work may start as
                    // soon as the network constraint holds.
                    if (delayMillis > 0L) {
                        setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                    }
                }
                .build()
            // One unique work chain per event id; the caller picks the policy for an existing chain.
            workManager.workManager
                .enqueueUniqueWork("moloco_crash_report_$reportId", policy, request)
        }.onFailure { MolocoLogger.error(TAG, "Failed to enqueue crash report delivery", it) }
    }

    private companion object {
        const val TAG = "CrashReportDelivery"
        /**
         * The first retry waits 30 s and later retries double that under the exponential policy.
         */
        const val RETRY_BACKOFF_MS = 30_000L
    }
}
