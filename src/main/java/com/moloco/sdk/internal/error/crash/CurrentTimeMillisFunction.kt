/*
 * Exposes wall-clock milliseconds through a single shared instance that fits wherever a () -> Long
 * is expected.
 */
package com.moloco.sdk.internal.error.crash

/**
 * Time source that returns [System.currentTimeMillis].
 */
internal class CurrentTimeMillisFunction private constructor() : () -> Long {
    companion object { val CURRENT_TIME_MILLIS = CurrentTimeMillisFunction() }

    override operator fun invoke(): Long = System.currentTimeMillis()
}
