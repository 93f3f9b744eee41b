/*
 * Wraps the list of SentryException entries under a single "values" key.
 */
package com.moloco.sdk.internal.error.crash.model

import kotlinx.serialization.Serializable

@Serializable
internal class ExceptionValues(
    val values: List<SentryException>
)
