/*
 * Serializable entry naming one debug image by uuid, with type set to proguard unless given.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class DebugImage(
    val type: String = "proguard",
    val uuid: String
)
