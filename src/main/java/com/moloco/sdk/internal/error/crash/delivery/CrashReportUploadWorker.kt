/*
 * Runs one WorkManager attempt to upload a stored crash report named by the row id and event id in
 * the work input. It first reads a delivery flag from private shared preferences. A stored false
 * ends the work as failed. A missing or unreadable flag asks WorkManager to retry until the
 * attempt limit. Only true goes on to the uploader built by DeliveryDependencies, whose outcome
 * maps to success or, for a deferral to a future time, to a delayed request from the scheduler
 * factory.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.moloco.sdk.internal.MolocoLogger

internal const val KEY_ROW_ID = "crash_report_row_id"
internal const val KEY_CRASH_REPORT_EVENT_ID = "crash_report_event_id"

/**
 * Uploads one stored crash report through WorkManager, gated on the last-known delivery flag.
 * A deferred outcome with a future retry time is re-enqueued with a delay.
 */
internal class CrashReportUploadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            // -1 marks a missing row id; it is checked only after the flag, so with delivery
            // disabled even input without ids ends as failure.
            val rowId = inputData.getLong(KEY_ROW_ID, -1L)
            val reportId = inputData.getString(KEY_CRASH_REPORT_EVENT_ID)

            // Last-known delivery flag: false stops for good, an unknown value defers with
            // bounded retries.
            val deliveryEnabled = runCatching {
                // Any exception while reading preferences is caught by runCatching and becomes
                // null, which is handled like an unknown flag.
                val preferences = applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                if (preferences.contains(KEY_DELIVERY_ENABLED)) {
                    preferences.getBoolean(KEY_DELIVERY_ENABLED, false)
                } else {
                    null
                }
            }.getOrNull()
            when (deliveryEnabled) {
                false -> {
                    MolocoLogger.info(
                        TAG,
                        "Crash report delivery disabled by last-known config — stopping"
                    )
                    return Result.failure()
                }

                null -> {
                    MolocoLogger.info(TAG, "Crash report delivery deferred — config not yet known")
                    // runAttemptCount is 0 on the first run, so with MAX_ATTEMPTS 10, runs counted
                    // 0 to 9 retry and the run counted 10 fails.
                    return if (runAttemptCount >= MAX_ATTEMPTS) Result.failure() else Result.retry()
                }

                true -> Unit
            }
            // Input without ids can never upload, so it ends as success rather than being retried.
            if (rowId == -1L || reportId == null) return Result.success()

            val outcome = DeliveryDependencies.deliveryFactory(applicationContext)
                .saveReport(rowId, ORIGIN_WORKMANAGER)
            when (outcome) {
                is DeliveryOutcome.Delivered -> Result.success()
                is DeliveryOutcome.Dropped -> {
                    MolocoLogger.info(TAG, "Crash report dropped: ${outcome.reason}")
                    Result.success()
                }

                is DeliveryOutcome.Deferred -> scheduleDelayedRetry(rowId, reportId, outcome.nextAttemptAt)
            }
        } catch (e: Throwable) {
            MolocoLogger.error(TAG, "Crash report delivery attempt failed", e)
            if (runAttemptCount >= MAX_ATTEMPTS) Result.failure() else Result.retry()
        }
    }

    fun scheduleDelayedRetry(
        rowId: Long,
        reportId: String,
        retryAtMillis: Long?
    ): Result {
        val now = System.currentTimeMillis()
        // With no next time, or one not later than now, this falls back to a WorkManager retry
        // under the request's backoff.
        val retryAt = retryAtMillis?.takeIf { it > now } ?: return Result.retry()
        DeliveryDependencies.schedulerFactory(applicationContext)
            .enqueueTimedReport(rowId, retryAt - now, reportId)
        return Result.success()
    }

    private companion object {
        private const val TAG = "CrashReportUploadWorker"
        private const val ORIGIN_WORKMANAGER = "workmanager"
        private const val MAX_ATTEMPTS = 10
        private const val PREFERENCES_NAME = "moloco_crash_reporting"
        private const val KEY_DELIVERY_ENABLED = "wm_delivery_enabled"
    }
}
