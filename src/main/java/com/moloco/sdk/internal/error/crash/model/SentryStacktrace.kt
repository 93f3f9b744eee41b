/*
 * Serializable wrapper for the frame list shared by exceptions and threads.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class SentryStacktrace(
    val frames: List<SentryStackFrame>,
)
