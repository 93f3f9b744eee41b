/*
 * Serializable thread entry requiring id and crashed, with optional name and stack trace.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class SentryThread(
    val id: Long,
    val crashed: Boolean,
    val name: String? = null,
    val stacktrace: SentryStacktrace? = null,
)
