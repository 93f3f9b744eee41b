package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The Sentry `contexts` object. */
@Serializable
internal class ReportPayload(
    val app: ApplicationInfo2,
    val device: DeviceContext,
    val os: OsContext,
    val runtime: RuntimeContext,
    val trace: TraceContext,
)

/** The Sentry app context. */
@Serializable
internal class ApplicationInfo2(
    @SerialName("app_identifier") val identifier: String? = null,
    @SerialName("app_name") val name: String? = null,
    @SerialName("app_version") val version: String? = null,
    @SerialName("app_short_version") val shortVersion: String? = null,
    @SerialName("app_build") val buildId: String? = null,
)
