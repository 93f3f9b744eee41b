package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.json.JsonBuilder

/** Json settings of the crash models: defaults written, nulls left out, unknown keys ignored. */
internal class CrashJsonConfigurer(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.explicitNulls = false
        builder.ignoreUnknownKeys = true
    }
}
