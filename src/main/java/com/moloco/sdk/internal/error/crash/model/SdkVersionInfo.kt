package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

/**
 * Decoding goes through the primary constructor; the no-argument one is for local construction.
 */
@Serializable
internal class SdkVersionInfo(
    val name: String = "moloco.sentry.android",
    val version: String,
) {
    // "version" is required when decoding; this constructor fills in the SDK's own version.
    constructor() : this(version = "4.12.0")
}
