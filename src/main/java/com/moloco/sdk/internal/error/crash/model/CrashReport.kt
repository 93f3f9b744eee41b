/*
 * Models one crash event for kotlinx.serialization, where property names become JSON keys except
 * event_id and debug_meta, which are renamed. Defaulted properties need not be passed by callers.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * threads and debugMeta are nullable and default to null, so a report can be built without them.
 */
@Serializable
internal class CrashReport(
    @SerialName("event_id") val eventId: String,

    val timestamp: Long,

    val platform: String = "java",

    val level: String = "fatal",

    val environment: String = "production",

    // e.g. "1.2.3"
    val release: String,

    val sdk: SdkVersionInfo,

    val user: SentryUser = SentryUser(),

    val exception: ExceptionValues,

    val threads: ThreadValues? = null,

    @SerialName("debug_meta") val debugMeta: DebugMeta? = null,

    val contexts: ReportPayload,

    val tags: Map<String, String> = emptyMap(),

    val extra: Map<String, String> = emptyMap(),
)
