package com.moloco.sdk.internal.error.crash.anr

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import com.moloco.sdk.internal.Tunables
import com.moloco.sdk.internal.error.crash.CrashReportBuilder
import com.moloco.sdk.internal.error.crash.CrashReportingMetrics
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.model.CrashContext

/** Reported for an ANR that the system recorded as the reason a past process of the app ended. */
internal class ApplicationNotResponding(message: String?) : RuntimeException(message)

/**
 * Turns the ANRs of past processes (ApplicationExitInfo, API 30+) into stored crash reports, each
 * once: the newest exit time handled is kept in the preferences.
 */
internal class AnrReporter(
    private val appContext: Context,
    private val builder: CrashReportBuilder,
    private val repository: CrashReportRepository,
    val metrics: CrashReportingMetrics,
    private val tunables: Tunables<CrashReportingTunables>,
) {
    /** Stores the new ANRs and hands each stored row to [trigger]; returns how many were stored. */
    fun scanAppExitInfo(context: CrashContext, endpoint: String, trigger: (Long, String) -> Unit): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return 0
        val prefs = appContext.getSharedPreferences("moloco_crash_reporting", Context.MODE_PRIVATE)
        val handledUntil = prefs.getLong(KEY_LAST_ANR_MS, 0L)
        val anrs = (appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getHistoricalProcessExitReasons(null, 0, 0)
            .filter { it.reason == ApplicationExitInfo.REASON_ANR && it.timestamp > handledUntil }
            .take(tunables().maxAnrsPerScan)
        var stored = 0
        for (anr in anrs) {
            val report = builder.buildCrashReport(ApplicationNotResponding(anr.description), Thread.currentThread(), context, anr.timestamp)
            val rowId = repository.saveReport(report, context.appVersion, endpoint, System.currentTimeMillis()) ?: continue
            trigger(rowId, report.eventId)
            stored++
        }
        anrs.maxOfOrNull { it.timestamp }?.let { prefs.edit().putLong(KEY_LAST_ANR_MS, it).apply() }
        return stored
    }

    private companion object {
        const val KEY_LAST_ANR_MS = "last_anr_timestamp_ms"
    }
}
