package com.moloco.sdk.internal.error.crash

/**
 * Hands a crash event to delivery unless the `CrashReportingWmDeliveryDisabled`
 * config flag is set.
 */
internal class WorkDeliveryTrigger(
    private val owner: CrashReportingService2,
) : (Long, String) -> Unit {
    override fun invoke(
        timestamp: Long,
        eventId: String,
    ) {
        // The flag is read on each call, so a config change applies from the next event.
        if (!owner.configService.hasKey("CrashReportingWmDeliveryDisabled")) {
            owner.delivery.enqueueReport(timestamp, eventId)
        }
    }
}
