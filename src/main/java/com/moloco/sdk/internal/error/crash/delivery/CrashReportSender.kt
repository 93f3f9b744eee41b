/*
 * Delivers stored crash reports to their reporting URLs one at a time. loadReport asks the
 * repository for the reports to process at the current time and passes each report's timestamp to
 * saveReport. saveReport runs attemptDelivery and then hands the outcome, with the caller's token,
 * to resultListener. attemptDelivery reloads the stored report and drops it when its URL, attempt
 * count or age rules it out. It defers the report when it is scheduled for later or the device is
 * offline; otherwise it wraps the report in an envelope and sends it on the IO dispatcher. The
 * upload result decides whether the stored report is deleted, rescheduled or updated through the
 * repository.
 */
package com.moloco.sdk.internal.error.crash.delivery

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.Tunables
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.network.CrashUploadRepository
import com.moloco.sdk.internal.error.crash.data.network.CrashUploadState
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Attempts delivery of pending crash reports, one at a time,
 * and notifies [resultListener] with each [DeliveryOutcome].
 */
internal class CrashReportSender(
    private val repository: CrashReportRepository,
    private val networkApi: CrashUploadRepository,
    private val appVersionProvider: () -> String,
    private val isOnlineProvider: () -> Boolean,
    private val retryConfigProvider: Tunables<CrashReportingTunables>,
    private val resultListener: (DeliveryOutcome, String) -> Unit,
) : CrashReportUploader {

    /**
     * Each delivery attempt reads this clock once, so the TTL check, the schedule check, sent_at
     * and the retry-after time all use the same instant.
     */
    private val nowMillisProvider: () -> Long = { System.currentTimeMillis() }

    /**
     * Sends reports in the order the repository returns them, pausing 100 ms between sends but not
     * after the last one. A Deferred outcome with a nextAttemptAt ends the batch early and returns
     * only the outcomes gathered so far. A Deferred outcome with a null time lets the loop
     * continue.
     */
    override suspend fun loadReport(token: String): List<DeliveryOutcome> {
        val reports = repository.scheduleRetry(nowMillisProvider())
        val outcomes = ArrayList<DeliveryOutcome>()
        reports.forEachIndexed { index, report ->
            val outcome = saveReport(timestamp = report.timestamp, token)
            outcomes.add(outcome)
            if (outcome is DeliveryOutcome.Deferred && outcome.nextAttemptAt != null) {
                MolocoLogger.info("SendPendingCrashReports", "sendAllPending stopped early — rate limited (notBeforeMs=${outcome.nextAttemptAt})")
                return outcomes
            }
            if (index < reports.lastIndex) {
                delay(100L)
            }
        }
        return outcomes
    }

    /**
     * Every outcome, whether Delivered, Dropped or Deferred, is passed to resultListener together
     * with the caller's token before being returned.
     */
    override suspend fun saveReport(timestamp: Long, token: String): DeliveryOutcome =
        attemptDelivery(timestamp)
            .also { outcome -> resultListener(outcome, token) }

    /**
     * Load the stored report for [timestamp], try to send it, and return what happened.
     * Does **not** call [resultListener] — the caller is responsible for that.
     */
    private suspend fun attemptDelivery(timestamp: Long): DeliveryOutcome {
        val nowMillis = nowMillisProvider()

        // A report that is no longer stored is reported as dropped without any storage change.
        val report = repository.loadReport(timestamp)
            ?: return DeliveryOutcome.Dropped("missing")

        val config: CrashReportingTunables = retryConfigProvider()

        // The checks run in order, so a blank URL reports bad_url even when attempts are also
        // exhausted; any matching reason deletes the report. Example: with reportTtlMs 86,400,000
        // and now 100,000,000, a lastAttemptAt below 13,600,000 counts as expired.
        when {
            report.reportingUrl.isBlank() ->
                "bad_url"
            report.retryCount >= config.maxDeliveryAttempts ->
                "max_attempts"
            report.lastAttemptAt < nowMillis - config.reportTtlMs ->
                "expired"
            else ->
                null
        }?.let { reason ->
            repository.deleteReport(report.timestamp)
            return DeliveryOutcome.Dropped(reason)
        }

        // If the report is scheduled to be sent later
        if (report.createdAt > nowMillis) {
            // The stored report is left untouched and createdAt is returned as the next time, and
            // that non-null time also stops a loadReport batch.
            return DeliveryOutcome.Deferred(
                nextAttemptAt = report.createdAt,
            )
        }

        // While offline, defer without consuming an attempt; a failing
        // connectivity check counts as online.
        val isOnline = try {
            isOnlineProvider()
        } catch (e: Throwable) {
            true
        }
        if (!isOnline) {
            MolocoLogger.info("SendPendingCrashReports", "Offline — deferring crash report delivery (no attempt consumed)")
            return DeliveryOutcome.Deferred(
                nextAttemptAt = null,
            )
        }

        // The send time is formatted in UTC with a literal Z suffix, and a new formatter is built
        // on every attempt.
        val sentAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(nowMillis)

        val currentAppVersion = appVersionProvider()
        // The stored JSON is sent unchanged when the current version is empty or matches the
        // crash's version. Otherwise it is rewritten with an appVersionMismatch tag and the crash
        // version under extra, keeping existing entries. If the text, tags or extra is not a JSON
        // object, the exception is caught and the original text is sent.
        val reportJson = report.reportJson
            .takeIf { currentAppVersion.isEmpty() || currentAppVersion == report.crashAppVersion }
            ?: try {
                val map = Json.parseToJsonElement(report.reportJson).jsonObject.toMutableMap()
                val tags = (map["tags"]?.jsonObject).orEmpty().toMutableMap().apply {
                    put("appVersionMismatch", JsonPrimitive("true"))
                }
                map["tags"] = JsonObject(tags)
                val extra = (map["extra"]?.jsonObject).orEmpty().toMutableMap().apply {
                    put("crashFromOlderAppVersion", JsonPrimitive(report.crashAppVersion))
                }
                map["extra"] = JsonObject(extra)
                JsonObject(map).toString()
            } catch (e: Exception) {
                MolocoLogger.error("SendPendingCrashReports", "appVersionMismatch patch failed, sending unpatched report", e)
                report.reportJson
            }

        val reportBytes = reportJson.toByteArray()
        // The envelope is a header line with event_id and sent_at, an item header line with type
        // and payload length, then the payload. The length counts UTF-8 bytes, not characters, so
        // a payload of "é" gives length 2.
        val envelope =
            buildString {
                append(buildJsonObject {
                    put("event_id", report.eventId)
                    put("sent_at", sentAt)
                }.toString())
                append("\n")
                append(buildJsonObject {
                    put("type", "event")
                    put("length", reportBytes.size)
                }.toString())
                append("\n")
            }.toByteArray() + reportBytes

        // The upload's result type alone decides what happens to the stored report.
        return when (val result = withContext(Dispatchers.IO) {
            networkApi.sendEnvelope(report.reportingUrl, envelope)
        }) {
            is CrashUploadState.Success -> {
                repository.deleteReport(report.timestamp)
                DeliveryOutcome.Delivered
            }

            is CrashUploadState.Failure -> {
                // A failed upload keeps the report stored and returns a Deferred with no time, so
                // loadReport moves on to the next report.
                repository.markReportSent(report.timestamp)
                DeliveryOutcome.Deferred(
                    nextAttemptAt = null,
                )
            }

            is CrashUploadState.Scheduled -> {
                // Uses the server's retry delay, or 60,000 ms when none is given. For example, now
                // 1,000,000 with no delay gives 1,060,000.
                val nextAttemptAt = nowMillis + (result.retryAfterMs ?: 60_000L)
                repository.rescheduleReport(report.timestamp, nextAttemptAt)
                DeliveryOutcome.Deferred(
                    nextAttemptAt = nextAttemptAt,
                )
            }

            is CrashUploadState.Idle -> {
                // An Idle result is treated as an API error, and the report is deleted rather than
                // retried.
                repository.deleteReport(report.timestamp)
                DeliveryOutcome.Dropped("api_error")
            }
        }
    }
}
