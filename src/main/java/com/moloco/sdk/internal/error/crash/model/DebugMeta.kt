/*
 * Wraps the debug image list that CrashReport carries as its debug_meta field.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class DebugMeta(
    val images: List<DebugImage>
)
