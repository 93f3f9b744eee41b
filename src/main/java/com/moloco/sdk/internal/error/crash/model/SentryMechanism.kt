/*
 * Serializable mechanism entry whose handled flag, false by default, must appear in input and is
 * always encoded.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
internal class SentryMechanism(
    val type: String,
    @Required
    val handled: Boolean = false,
)
