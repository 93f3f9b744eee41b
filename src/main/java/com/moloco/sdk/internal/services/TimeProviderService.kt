package com.moloco.sdk.internal.services

/** Wall-clock time for the SDK's services. */
internal class TimeProviderService {
    operator fun invoke(): Long = System.currentTimeMillis()
}
