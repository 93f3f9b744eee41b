package com.moloco.sdk.internal.services

/** How persistent sends are retried: the first backoff, doubled on each retry. */
class RetryPolicy(val initialBackoffMs: Long)
