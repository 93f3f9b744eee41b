/*
 * Wires crash reporting together from the core and config service locators. start stores the init
 * config and reads the crash-reporting config, falling back to the default. It then builds the
 * service on the caller's thread. On the crash-reporting scope it enables the service and, only
 * when the config says so, registers a crash detector that reports through an error-reporting API.
 * createService assembles the service from a report builder, a database-backed repository,
 * delivery scheduling, and the app, device, screen, ad-data and user-id services. The builder and
 * the repository are shared with the ANR reporter.
 */
package com.moloco.sdk.service_locator

import android.content.Context
import com.moloco.sdk.InitConfig
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.android_context.initApplicationContext
import com.moloco.sdk.internal.configs.CrashReportingConfig
import com.moloco.sdk.internal.configs.DefaultConfigHolder
import com.moloco.sdk.internal.error.api.ErrorReportingApi
import com.moloco.sdk.internal.error.crash.CrashDetectorServiceImpl
import com.moloco.sdk.internal.error.crash.CrashHandlerService
import com.moloco.sdk.internal.error.crash.CrashReportBuilder
import com.moloco.sdk.internal.error.crash.CrashReportingMetrics
import com.moloco.sdk.internal.error.crash.CrashReportingScope
import com.moloco.sdk.internal.error.crash.CrashReportingService2
import com.moloco.sdk.internal.error.crash.anr.AnrReporter
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository2
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalSource
import com.moloco.sdk.internal.error.crash.delivery.DeliveryDependencies
import com.moloco.sdk.internal.error.crash.filters.SdkCrashFilter
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.ScreenInfoService
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The crash-reporting services, built from the other locators. */
object CrashReportingServices {

    /**
     * The SDK's start of crash reporting: takes the init [config] into the config store, builds the
     * crash-reporting service, enables it with the crash-reporting config ("CrashReportingEnabled",
     * "CrashReportingUrl") and, when enabled, installs the crash handler. Runs in the background.
     */
    @JvmStatic
    fun start(context: Context, config: InitConfig): Job {
        // Runs before any service is built, so code below that reads the shared application
        // context finds it set.
        initApplicationContext(context)
        val configStore = ConfigServices.getConfigService()
        // The config must be stored before the lookup below, which derives the crash-reporting
        // config from it.
        configStore.setConfig(config)
        // When no crash config can be produced from the stored values, the default holder's value
        // is used.
        val crashConfig = configStore.getOrDefault(CrashReportingConfig::class.java, DefaultConfigHolder.DEFAULT)
        // Built before the coroutine starts, so only enabling and handler registration run in the
        // background.
        val service = createService(context.applicationContext)
        // The returned Job lets the caller wait for or cancel this setup.
        return CrashReportingScope.scope.launch {
            // Runs for both enabled and disabled configs; only the handler install below depends
            // on the flag.
            service.enable(crashConfig)
            if (crashConfig.enabled) {
                // The network layer is cast to HttpClient inside the job, so another
                // implementation fails there with ClassCastException. The service reaches the API
                // through a provider lambda.
                val api = ErrorReportingApi(TimeProviderService(), CoreServices.networkLayer.value as HttpClient) { service }
                // The handler gets a one-element filter list, the API and the metrics recorder;
                // register makes the detector active.
                CrashDetectorServiceImpl(CrashHandlerService(listOf(SdkCrashFilter), api, MetricsRecorder.getRecorder())).register()
            }
        }
    }

    /**
     * Each call builds a new service graph; start calls it once per start.
     */
    internal fun createService(context: Context): CrashReportingService2 {
        val builder = CrashReportBuilder(CoreServices.crashReportConfig)
        // The repository keeps reports in the on-device crash database through its DAO. It uses
        // the same crash-report config as the builder.
        val repository = CrashReportRepository2(
            CrashReportLocalSource(CrashReportDb.getDatabase(context).crashReportDao()),
            CoreServices.crashReportConfig,
        )
        val metrics = CrashReportingMetrics(MetricsRecorder.getRecorder())
        // The ANR reporter gets the same builder, repository and metrics, so ANR reports take the
        // same build and storage path as crash reports. The ad-data service is the core state
        // store cast to AdDataService.
        return CrashReportingService2(
            context,
            builder,
            repository,
            DeliveryDependencies.schedulerFactory(context),
            DeliveryDependencies.deliveryFactory(context),
            ConfigServices.getConfigService(),
            AppInfoService(context),
            DeviceInfoService(context),
            ScreenInfoService(context),
            CoreServices.stateStore.value as AdDataService,
            UserTrackerServiceImpl(context),
            metrics,
            anrReporter = AnrReporter(context, builder, repository, metrics, CoreServices.crashReportConfig),
        )
    }
}
