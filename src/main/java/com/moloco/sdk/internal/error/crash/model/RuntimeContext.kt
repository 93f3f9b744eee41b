/*
 * Describes the runtime in a crash report, with the name defaulting to "ART".
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class RuntimeContext(
    val name: String = "ART",
    val version: String? = null,
)
