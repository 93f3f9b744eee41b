/*
 * Captures crashes as stored reports and arranges their delivery. enable writes a delivery flag to
 * shared preferences for the WorkManager worker, builds a CrashContext from the app, device,
 * screen, ad and user services, installs the delivery factories and publishes a ReportingState. It
 * then runs an ApplicationExitInfo ANR scan and a pending-report scan. recordCrash does nothing
 * until that state exists; once it does, it builds a report, saves it through the repository and
 * enqueues the saved row unless the WorkManager-delivery config key is present. Failures inside
 * enable's body, crash recording and both scans are logged and counted through metrics rather than
 * rethrown.
 */
package com.moloco.sdk.internal.error.crash

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.PowerManager
import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.configs.CrashReportingConfig
import com.moloco.sdk.internal.error.crash.anr.AnrReporter
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.delivery.CrashReportDelivery
import com.moloco.sdk.internal.error.crash.delivery.DeliveryDependencies
import com.moloco.sdk.internal.error.crash.delivery.CrashReportUploader
import com.moloco.sdk.internal.error.crash.model.CrashContext
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.AdState
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.config.ConfigStore
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Captures crashes and persists them for later delivery.
 */
internal class CrashReportingService2(
    private val context: Context,
    private val builder: CrashReportBuilder,
    private val repository: CrashReportRepository,
    internal val delivery: CrashReportDelivery,
    private val sendPendingUseCase: CrashReportUploader,
    internal val configService: ConfigStore,
    private val appInfoService: AppInfoService,
    private val deviceInfoService: DeviceInfoService,
    private val screenInfoService: ScreenInfoService,
    private val adDataService: AdDataService,
    private val userTrackerService: UserTrackerService,
    private val metrics: CrashReportingMetrics,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
    private val anrReporter: AnrReporter? = null,
) : CrashReportingService {

    // Stays null until enable succeeds. recordCrash reads it on whichever thread crashed, and the
    // volatile write makes the finished state visible there.
    @Volatile
    private var state: ReportingState? = null

    private val reportSourceId = "00000000-0000-0000-0000-000000000000"
    // Set at the start of enable and cleared only in its catch block, so once an enable succeeds,
    // later calls return right after the preferences write.
    private val enableInProgress = AtomicBoolean(false)
    // While one recordCrash is persisting, any other call returns at once. This keeps a throwable
    // raised during persisting from recursing into the pipeline.
    private val reportingInProgress = AtomicBoolean(false)

    // The flag is written before the enabled and url checks, so a disabled config also stores
    // false. For example, enabled=true with a non-blank url and the disable key present stores
    // false.
    override suspend fun enable(config: CrashReportingConfig) {
        // The WorkManager worker runs in later processes too and reads this last-known flag.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean(
            KEY_WM_DELIVERY_ENABLED,
            config.enabled && config.url.isNotBlank() && !configService.hasKey(CONFIG_KEY_DISABLE_WM_DELIVERY),
        ).apply()
        if (!config.enabled || config.url.isBlank()) return
        if (!enableInProgress.compareAndSet(false, true)) return
        try {
            // Ad data is filled only when the current ad state is an AdCampaign. Any other state
            // yields null.
            val adData = (adDataService.getAdState() as? AdState.AdCampaign)?.ad

            val userId = userTrackerService.getIdentifier()
            val crashContext = buildContext(adData, userId)
            CrashReportDb.getDatabase(context)
            // Both lambdas ignore their argument and hand back this instance's delivery and
            // uploader.
            DeliveryDependencies.schedulerFactory = { _ -> delivery }
            DeliveryDependencies.deliveryFactory = { _ -> sendPendingUseCase }
            // The state is assigned only after the context and factories are ready, so
            // persistCrash sees either null or a complete state.
            state = ReportingState(
                endpoint = config.url,
                context = crashContext,
            )
            metrics.reportFeatureEnabled(true)
            MolocoLogger.info(TAG, "Crash reporting enabled — endpoint=${config.url}")
            // Best-effort ANR capture from ApplicationExitInfo.
            scanAnrs(config.url)
            scanPendingReports()
        } catch (t: Throwable) {
            // Clearing the flag here lets a later enable retry. If the failure came after the
            // state assignment, that state stays set and crashes are still recorded.
            metrics.reportFeatureEnabled(false)
            MolocoLogger.error(TAG, "Crash reporting enable failed", t)
            enableInProgress.set(false)
        }
    }

    // recordCrash never lets a throwable escape. Pipeline failures are reported as "on_crash", and
    // the in-progress flag is released in finally even on failure.
    override fun recordCrash(exception: Throwable) {
        if (!reportingInProgress.compareAndSet(false, true)) {
            return
        }
        try {
            persistCrash(exception)
        } catch (t: Throwable) {
            // Report the pipeline's own failure, not the original crash.
            metrics.reportInternalError("on_crash")
            MolocoLogger.error(TAG, "Crash reporting failed", t)
        } finally {
            reportingInProgress.set(false)
        }
    }

    // Runs in order: check the state, apply the self-crash guard, emit the detection metric, build
    // the report, then save and enqueue it.
    private fun persistCrash(exception: Throwable) {
        val current = state ?: run {
            MolocoLogger.debug(TAG, "onCrash ignored — reporting not enabled")
            return
        }

        if (isSelfCrash(exception)) {
            MolocoLogger.debug(
                TAG,
                "onCrash ignored — crash originates in the crash pipeline (self-crash guard)",
            )
            return
        }

        // Wrapped so that a failing metrics recorder cannot stop the report from being built and
        // saved.
        runCatching { metrics.recorder.record(MetricEvent(EVENT_CRASH_DETECTED)) }

        val report = builder.buildCrashReport(
            throwable = exception,
            thread = Thread.currentThread(),
            context = current.context,
            dateCaptured = nowMillis(),
        )

        // nowMillis is called a second time here, so the save time can be later than the capture
        // time passed to the builder.
        val rowId = repository.saveReport(
            report = report,
            crashAppVersion = current.context.appVersion,
            reportingUrl = current.endpoint,
            nowMs = nowMillis(),
        )
        // A null row id means the repository did not store the report. Only stored rows are handed
        // to delivery.
        if (rowId != null) {
            val wmDisabled = configService.hasKey(CONFIG_KEY_DISABLE_WM_DELIVERY)
            MolocoLogger.info(
                TAG,
                "Acme crash captured — eventId=${report.eventId}, rowId=$rowId" +
                    ", endpoint=${current.endpoint}, wmEnqueue=${!wmDisabled}",
            )
            if (!wmDisabled) {
                delivery.enqueueReport(rowId, report.eventId)
            }
        } else {
            MolocoLogger.warn(
                TAG,
                "Acme crash captured but not persisted (eventId=${report.eventId})",
            )
        }
    }

    private fun buildContext(adData: String?, userId: String?): CrashContext {
        val app = appInfoService.invoke()
        val device = deviceInfoService.deviceInfo()
        val screen = screenInfoService.screenInfo()
        // The release field becomes "debug" when the manifest's FLAG_DEBUGGABLE bit is set and
        // "release" otherwise.
        val debuggable =
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        // isEmulator is true when any one of the six substring checks matches. A null Build field
        // counts as no match, because the safe call yields null, which is not equal to true.
        return CrashContext(
            sourceId = reportSourceId,
            applicationId = app.bundle,
            adSdkVersion = app.sdkVersion,
            releaseType = app.releaseType,
            appVersion = app.appVersion,
            release  = if (debuggable) "debug" else "release",
            sdkType = device.sdkType,
            deviceId = device.deviceId,
            supportedAbis = Build.SUPPORTED_ABIS?.joinToString().orEmpty(),
            locale = Locale.getDefault().toString(),
            screenWidth = screen.width,
            screenHeight = screen.height,
            isEmulator = Build.FINGERPRINT?.contains("generic") == true ||
                Build.FINGERPRINT?.contains("emulator") == true ||
                Build.MODEL?.contains("Emulator") == true ||
                Build.MODEL?.contains("sdk_gphone") == true ||
                Build.HARDWARE?.contains("ranchu") == true ||
                Build.HARDWARE?.contains("goldfish") == true,
            osBuild = Build.DISPLAY.orEmpty(),
            gmsVersion = device.gmsVersion,
            vmVersion = System.getProperty("java.vm.version"),
            adData = adData,
            adsUserId = userId,
            country = Locale.getDefault().country,
            batteryOptimizationOff = runCatching {
                // Reports whether the app is exempt from battery optimizations as "true" or
                // "false"; "false" when the service is missing or the call throws.
                val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
                pm?.isIgnoringBatteryOptimizations(context.packageName) == true
            }.getOrDefault(false).toString(),
            pid = android.os.Process.myPid().toString()
        )
    }

    // The whole scan is skipped when the gate key exists. Otherwise it uploads directly when
    // WorkManager delivery is disabled, or enqueues every pending report. A failure is logged and
    // counted as "pending_scan" without stopping enable.
    private suspend fun scanPendingReports() {
        if (configService.hasKey(CONFIG_KEY_INIT_SCAN_GATE)) return
        runCatching {
            if (configService.hasKey(CONFIG_KEY_DISABLE_WM_DELIVERY)) {
                // WorkManager delivery is off: send pending reports through the use case.
                sendPendingUseCase.loadReport("app_start_scan")
            } else {
                // Enqueue delivery of all pending reports.
                delivery.enqueueAllPending()
            }
        }.onFailure { throwable ->
            MolocoLogger.error(TAG, "Pending crash report scan failed", throwable)
            metrics.reportInternalError("pending_scan")
        }
    }

    // Does nothing without an ANR reporter or a published state. The inner catch charges a
    // reporter failure to the reporter's own metrics and treats it as 0 persisted reports. The
    // outer catch counts any other failure as "anr_scan".
    private fun scanAnrs(endpoint: String) {
        val reporter = anrReporter ?: return
        try {
            val current = state ?: return
            val trigger = WorkDeliveryTrigger(this)
            val persisted = try {
                reporter.scanAppExitInfo(current.context, endpoint, trigger)
            } catch (t: Throwable) {
                MolocoLogger.error("AppExitInfoAnrReporter", "ANR scan failed", t)
                reporter.metrics.reportInternalError("anr_reporter")
                0
            }
            // Logs only when at least one ANR report was persisted, so a scan that finds nothing
            // stays silent.
            if (persisted > 0) {
                MolocoLogger.info(TAG, "Persisted $persisted ANR report(s) from ApplicationExitInfo")
            }
        } catch (t: Throwable) {
            MolocoLogger.error(TAG, "ANR scan failed", t)
            metrics.reportInternalError("anr_scan")
        }
    }

    // Holds the endpoint and context captured at enable. It is replaced as a whole, never mutated,
    // so the two fields always match.
    private class ReportingState(
        val endpoint: String,
        val context: CrashContext,
    )

    private companion object {
        const val TAG = "CrashReportingService"
        const val EVENT_CRASH_DETECTED = "moloco_crash_detected"

        // Config flag that skips the pending-report scan on enable.
        const val CONFIG_KEY_INIT_SCAN_GATE = "CrashReportingInitScanDeliveryDisabled"

        // Config flag that turns off WorkManager delivery.
        const val CONFIG_KEY_DISABLE_WM_DELIVERY = "CrashReportingWmDeliveryDisabled"

        // Where the WorkManager worker reads whether it may deliver.
        const val PREFERENCES_NAME = "moloco_crash_reporting"
        const val KEY_WM_DELIVERY_ENABLED = "wm_delivery_enabled"

        // Walks the cause chain (at most 20 deep, cycle-safe) looking for crash pipeline frames.
        private fun isSelfCrash(e: Throwable): Boolean {
            val seen = Collections.newSetFromMap<Throwable>(IdentityHashMap())
            var cur: Throwable? = e
            var depth = 0
            // The loop stops at a null cause, after 20 links, or at a throwable already seen by
            // identity. For example, a cycle A→B→A ends after checking A and B.
            while (cur != null && depth < 20 && seen.add(cur)) {
                // Any single frame in the pipeline package marks the whole chain as a self-crash,
                // including frames from this class and its subpackages such as anr, data and
                // delivery.
                if (cur.stackTrace.any { it.className.startsWith(CRASH_PIPELINE_PACKAGE) }) return true
                cur = cur.cause
                depth++
            }
            return false
        }

        private const val CRASH_PIPELINE_PACKAGE =
            "com.moloco.sdk.internal.error.crash"
    }
}
