/*
 * Holds the two factories the upload worker calls on each run: one builds the uploader, the other
 * builds the scheduler used for timed retries. Both are @Volatile vars, so a replacement set on
 * another thread, such as by a test, is seen by later reads.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository2
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalSource
import com.moloco.sdk.service_locator.CoreServices
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWorkManager

/**
 * Replaceable factories for the crash report upload pipeline and its WorkManager scheduler.
 */
internal object DeliveryDependencies {
    @Volatile
    var deliveryFactory: (Context) -> CrashReportUploader = ::buildDeliveryRepository

    /**
     * Each call builds a new scheduler and repository from the context and the shared crash report
     * config.
     */
    @Volatile
    var schedulerFactory: (Context) -> CrashReportDelivery = { context ->
        WorkManagerCrashReportScheduler(
            PersistentWorkManager(context),
            CrashReportRepository2(
                CrashReportLocalSource(CrashReportDb.getDatabase(context).crashReportDao()),
                CoreServices.crashReportConfig
            )
        )
    }
}
