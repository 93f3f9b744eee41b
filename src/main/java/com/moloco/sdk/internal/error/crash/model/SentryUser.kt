/*
 * Serializable user entry whose ip_address field defaults to a fixed literal.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class SentryUser(
    @SerialName("ip_address")
    val ipAddress: String = "{{auto}}",
)
