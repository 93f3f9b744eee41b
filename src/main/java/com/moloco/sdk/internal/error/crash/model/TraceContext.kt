/*
 * Serializable pair of trace and span identifiers, written to JSON under the keys trace_id and
 * span_id.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TraceContext(
    @SerialName("trace_id") val traceId: String,
    @SerialName("span_id") val spanId: String
)
