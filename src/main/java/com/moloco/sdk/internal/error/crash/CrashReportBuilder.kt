package com.moloco.sdk.internal.error.crash

import android.os.Build
import com.moloco.sdk.internal.Tunables
import com.moloco.sdk.internal.error.crash.model.ApplicationInfo2
import com.moloco.sdk.internal.error.crash.model.CrashContext
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.DebugImage
import com.moloco.sdk.internal.error.crash.model.DebugMeta
import com.moloco.sdk.internal.error.crash.model.DeviceContext
import com.moloco.sdk.internal.error.crash.model.ExceptionValues
import com.moloco.sdk.internal.error.crash.model.OsContext
import com.moloco.sdk.internal.error.crash.model.ReportPayload
import com.moloco.sdk.internal.error.crash.model.RuntimeContext
import com.moloco.sdk.internal.error.crash.model.SdkVersionInfo
import com.moloco.sdk.internal.error.crash.model.SentryException
import com.moloco.sdk.internal.error.crash.model.SentryMechanism
import com.moloco.sdk.internal.error.crash.model.SentryStackFrame
import com.moloco.sdk.internal.error.crash.model.SentryStacktrace
import com.moloco.sdk.internal.error.crash.model.SentryThread
import com.moloco.sdk.internal.error.crash.model.ThreadValues
import com.moloco.sdk.internal.error.crash.model.TraceContext
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.UUID

/**
 * Assembles a crash report from a throwable, the thread it was thrown on and the gathered [CrashContext].
 *
 * The `platform` tag is `"android"` (lowercase) and `event_id` is a UUID with hyphens stripped.
 */
internal class CrashReportBuilder(
    private val tunables: Tunables<CrashReportingTunables>,
) {
    /**
     * Builds the [CrashReport]. [throwable] is the exception being reported (which may carry a
     * cause chain); [thread] is the thread that threw; [context] is the gathered runtime [CrashContext].
     * `dateCaptured` is epoch milliseconds.
     */
    fun buildCrashReport(
        throwable: Throwable,
        thread: Thread,
        context: CrashContext,
        dateCaptured: Long,
    ): CrashReport {
        val started = System.nanoTime()

        // Walk the cause chain (cycle- and depth-bounded per tunables), building one SentryException per
        // throwable. Exceptions are emitted root cause first, so the outermost throwable, which carries
        // the mechanism, comes last.
        val causes = mutableListOf<Throwable>()
        // Identity-based, so a cause cycle stops the walk even if a throwable overrides equals.
        val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
        val limits = tunables()
        var cursor: Throwable? = throwable
        // The walk ends at a null cause, at the depth limit, or at the first repeated throwable.
        // With a depth of 3 and A->B->C->D, only A, B and C are kept.
        while (cursor != null &&
            causes.size < limits.maxCauseChainDepth &&
            seen.add(cursor)
        ) {
            causes.add(cursor)
            cursor = cursor.cause
        }
        // After reversal the outermost throwable is at the last index. For causes [A, B, C], the
        // order becomes [C, B, A] and only A gets the mechanism.
        val exceptions = causes.reversed().mapIndexed { index, cause ->
            SentryException(
                type = cause.javaClass.simpleName.ifEmpty { cause.javaClass.name },
                module = cause.javaClass.name.substringBeforeLast('.', "").takeIf { it.isNotEmpty() },
                value = cause.message,
                threadId = thread.id,
                mechanism = if (index == causes.lastIndex) { SentryMechanism(type = "UncaughtExceptionHandler") } else { null },
                stacktrace = SentryStacktrace(toStackTraceFrames(cause.stackTrace)),
            )
        }

        // Covers only the cause walk and frame conversion, not the rest of the report. For
        // example, 1_234_567 ns gives 1.234567 ms, written as "1.23 milliseconds".
        val durationMs = (System.nanoTime() - started) / 1e6

        // timestamp is whole seconds from epoch milliseconds, truncated: 1_700_000_123_456 becomes
        // 1_700_000_123. The thread entry uses the outermost throwable's stack, not a fresh
        // capture of the thread.
        val report = CrashReport(
            // Event id: a UUID with all hyphens stripped (32 hex chars).
            eventId = UUID.randomUUID().toString().replace("-", ""),
            timestamp = dateCaptured / 1000,
            release = context.appVersion,
            sdk = SdkVersionInfo(),
            exception = ExceptionValues(values = exceptions),
            threads = ThreadValues(
                values = listOf(
                    SentryThread(
                        id = thread.id,
                        crashed = true,
                        name = thread.name,
                        stacktrace = SentryStacktrace(toStackTraceFrames(throwable.stackTrace)),
                    ),
                ),
            ),
            // Debug meta carries a single image when a non-blank debug id is present, otherwise it is omitted.
            debugMeta = context.debugId?.takeIf { it.isNotBlank() }?.let {
                DebugMeta(images = listOf(DebugImage(uuid = it)))
            },
            contexts = ReportPayload(
                app = ApplicationInfo2(
                    identifier = context.bundleId,
                    name = context.appName,
                    version = context.appVersion,
                    shortVersion = context.appShortVersion,
                    buildId = context.appBuildId,
                ),
                device = DeviceContext(
                    model = Build.MODEL,
                    family = Build.MANUFACTURER,
                    arch = context.supportedAbis,
                    locale = context.locale,
                    screenHeightPixels = context.screenHeight,
                    screenWidthPixels = context.screenWidth,
                    simulator = context.isEmulator,
                ),
                os = OsContext(
                    name = context.osName,
                    version = context.osVersion,
                ),
                runtime = RuntimeContext(
                    name = context.runtimeName,
                ),
                // Mint a fresh trace + span id.
                trace = TraceContext(
                    traceId = UUID.randomUUID().toString().replace("-", ""),
                    // The span id is 16 hex chars: trim the UUID's 32 hex down to 16.
                    spanId = UUID.randomUUID().toString().replace("-", "").take(16),
                ),
            ),
            tags = mapOf(
                "platform" to "android",
                "OS" to "Android ${Build.VERSION.RELEASE}",
                "App" to context.appName,
                "AppVersion" to context.appVersion,
                "BundleID" to context.bundleId,
                "appVersionMismatch" to "false",
            ),
            extra = buildMap {
                // idfa and idfv are left out when null instead of being stored as null values.
                context.idfa?.let { put("idfa", it) }
                context.idfv?.let { put("idfv", it) }
                put("regionFormat", context.regionFormat)
                put("lowPowerModeEnabled", context.lowPowerModeEnabled)
                put("pid", context.pid)
                put("processingTime", String.format(Locale.US, "%.2f milliseconds", durationMs))
            },
        )

        return report
    }

    /** Builds Sentry stack frames from a throwable's stack trace, capped per the tunables. */
    fun toStackTraceFrames(stackTrace: Array<StackTraceElement>): List<SentryStackFrame> {
        // take keeps the frames nearest the throw site, so the outermost callers are the ones
        // dropped. For frames [f0 (throw site) .. f4] with a max of 3, the result is [f2, f1, f0].
        // Negative line numbers become null, and non-native frames carry null rather than false.
        val max = tunables().maxFramesPerStack
        // JVM stack traces list the throw site first; frames are emitted in call order (throw site last),
        // so the array is walked in reverse. The take() bound is applied before the reverse so we never
        // restructure more frames than we emit.
        return stackTrace.take(max).withIndex().reversed().map { (_, frame) ->
            SentryStackFrame(
                function = frame.methodName,
                module = frame.className,
                filename = frame.fileName,
                lineno = frame.lineNumber.takeIf { it >= 0 },
                isNative = if (frame.isNativeMethod) { true } else { null },
                inApp = CrashOriginFilter.isSdkClass(frame.className),
            )
        }
    }
}
