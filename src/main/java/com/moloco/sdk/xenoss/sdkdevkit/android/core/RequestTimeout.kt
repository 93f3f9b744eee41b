package com.moloco.sdk.xenoss.sdkdevkit.android.core

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder

/** Sets the whole-request timeout; the client must have the HttpTimeout plugin installed. */
fun setRequestTimeout(builder: HttpRequestBuilder, timeoutMs: Long) {
    builder.timeout { requestTimeoutMillis = timeoutMs }
}
