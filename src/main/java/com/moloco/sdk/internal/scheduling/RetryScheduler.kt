package com.moloco.sdk.internal.scheduling

/** Retry bookkeeping for a request: how many attempts have been made. */
internal class RetryScheduler(var attempts: Int)
