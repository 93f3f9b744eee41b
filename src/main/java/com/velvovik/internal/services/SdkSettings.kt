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

/** Full-screen ads that show themselves when loaded, oldest first. */
class AutoShowController : com.velvovik.mediation.AdMediationBase {
    override val logTag = "AutoShow"

    val lock = Any()

    val queue = ArrayDeque<java.lang.ref.WeakReference<com.velvovik.internal.content.screen.FullScreenAd2>>()

    /** No auto show before this time (ms). */
    @Volatile
    var nextShowTime = 0L

    @JvmField
    @Volatile
    var skipNextAd = false

}
