package com.moloco.sdk.internal.error

/**
 * Data class for error metadata information.
 */
internal data class ErrorMetadata(
    val mtid: String? = null
)
