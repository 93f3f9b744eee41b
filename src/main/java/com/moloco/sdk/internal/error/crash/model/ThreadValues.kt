/*
 * Serializable wrapper that holds a list of SentryThread entries under a values field.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class ThreadValues(
    val values: List<SentryThread>
)
