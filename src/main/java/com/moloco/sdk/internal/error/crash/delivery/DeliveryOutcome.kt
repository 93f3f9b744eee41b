package com.moloco.sdk.internal.error.crash.delivery

/**
 * Outcome of one delivery attempt for a stored report.
 */
internal sealed interface DeliveryOutcome {
    /**
     * The worker maps Delivered and Dropped to success; Deferred may become a timed re-enqueue.
     */
    object Delivered : DeliveryOutcome

    /** The report was dropped; [reason] says why. */
    class Dropped(val reason: String) : DeliveryOutcome

    /** Delivery should be tried again; [nextAttemptAt] is the wall-clock time of the next attempt, if known. */
    class Deferred(val nextAttemptAt: Long?) : DeliveryOutcome
}
