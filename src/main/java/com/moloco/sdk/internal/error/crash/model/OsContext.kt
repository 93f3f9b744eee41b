/*
 * Describes the operating system in a crash report; the name defaults to "Android", and apiLevel
 * is written as api_level.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class OsContext(
    val name: String = "Android",
    val version: String? = null,
    val build: String? = null,
    @SerialName("api_level") val apiLevel: Int? = null,
)
