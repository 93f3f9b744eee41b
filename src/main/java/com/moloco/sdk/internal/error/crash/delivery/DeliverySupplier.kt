/*
 * Assembles, on each call, the uploader the worker uses. A repository over the crash report
 * database and shared config is combined with a network data source whose client comes from
 * PersistenceServices and whose auth header comes from the parsed Sentry DSN. Device info, a
 * network availability check and a metrics callback are passed to CrashReportSender as functions.
 * They are read only when the sender calls them, not while building.
 */
package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.android_context.initApplicationContext
import com.moloco.sdk.internal.error.crash.CrashReportingMetrics
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository2
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalSource
import com.moloco.sdk.internal.error.crash.data.network.CrashReportNetworkDataSourceImpl
import com.moloco.sdk.internal.error.crash.data.network.SentryDsn
import com.moloco.sdk.internal.services.DeviceInfoProvider
import com.moloco.sdk.internal.services.NetworkStatusProvider
import com.moloco.sdk.service_locator.CoreServices
import com.moloco.sdk.service_locator.PersistenceServices

/** Builds the live crash report upload pipeline for [context]. */
internal fun buildDeliveryRepository(context: Context): CrashReportUploader {
    val database = CrashReportDb.getDatabase(context)
    val localSource = CrashReportLocalSource(database.crashReportDao())
    val reportConfig = CoreServices.crashReportConfig
    val repository = CrashReportRepository2(localSource, reportConfig)
    // The network client may not be registered yet in this process; set up the application
    // context and ask again.
    val client = runCatching { PersistenceServices.getNetworkClient() }.getOrElse {
        // If this second lookup also throws, the exception leaves this function and reaches the
        // worker, which catches it and retries up to its limit.
        initApplicationContext(context.applicationContext)
        PersistenceServices.getNetworkClient()
    }
    return CrashReportSender(
        repository,
        CrashReportNetworkDataSourceImpl(client, SentryDsn.DsnParser.parseDsn()?.authHeader),
        { DeviceInfoProvider(context).invoke().value },
        NetworkStatusProvider(context)::isNetworkAvailable,
        reportConfig,
        CrashReportingMetrics(MetricsRecorder.getRecorder())::reportDelivery
    )
}
