package com.velvovik.internal.services

/** Settings of the SDK itself. */
class SdkSettings {
    /** Units that fail with a timeout wait 10 minutes instead of 10 seconds. */
    @Volatile
    var longPenalty = false

    fun isLongPenaltyEnabled() = longPenalty
}

/** Screen state of the device. */
class LifecycleService {
    @Volatile
    var isScreenLocked = false
}

