/*
 * Holds one crash report's JSON, its reporting URL, and retry bookkeeping counts and timestamps,
 * with no behavior of its own.
 */
package com.moloco.sdk.internal.error.crash.model

internal class CrashReport2(
    val timestamp: Long,
    val eventId: String,
    val reportJson: String,
    val crashAppVersion: String,
    val reportingUrl: String,
    val retryCount: Int,
    val createdAt: Long,
    val lastAttemptAt: Long
)
