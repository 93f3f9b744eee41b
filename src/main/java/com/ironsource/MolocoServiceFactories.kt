// The initializers of the Moloco service locators' lazies (merged lambda classes; `kind` picks the service).
package com.ironsource

import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.android_context.applicationContext
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.services.AdDataService
import com.moloco.sdk.internal.services.BidExtras
import com.moloco.sdk.internal.services.RetryPolicy
import com.moloco.sdk.internal.services.config.ConfigStoreImpl
import com.moloco.sdk.internal.services.config.handlers.CrashReportingConfigHandler
import com.moloco.sdk.service_locator.PersistenceServices
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpClient
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWorkManager
import io.ktor.client.engine.cio.CIO
import com.moloco.sdk.internal.http.HttpLambdaDispatcher
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent

/** 1: the SDK's HTTP client: the SDK's User-Agent on every request, timeouts per request. */
class ti(private val kind: Int) : () -> Any {
    override fun invoke(): Any = io.ktor.client.HttpClient(CIO) {
        install(UserAgent) { HttpLambdaDispatcher(0).invoke(this) }
        install(HttpTimeout)
    }
}

/** 2: the ad-state store; 3: the persistent transport. */
class wi(private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        if (kind == 2) AdDataService() else PersistentTransport(PersistentWorkManager(applicationContext()))
}

/** 3: the persistent transport's store. */
class vi(private val kind: Int) : () -> Any {
    override fun invoke(): Any = applicationContext().getSharedPreferences("moloco_persistent_transport", 0)
}

/** 2: the retry policy of persistent sends. */
class ui(private val kind: Int) : () -> Any {
    override fun invoke(): Any = RetryPolicy(30_000L)
}

/** 1: the network layer over the SDK's HTTP client. */
class vj(private val kind: Int) : () -> Any {
    override fun invoke(): Any = HttpClient(PersistenceServices.getNetworkClient())
}

/** 2: the init service. */
class xi(private val kind: Int) : () -> Any {
    override fun invoke(): Any = BidExtras()
}

/** 2: the error handler. */
class yi(private val kind: Int) : () -> Any {
    override fun invoke(): Any = ErrorReporter()
}

/** 2: the event logger. */
class zi(private val kind: Int) : () -> Any {
    override fun invoke(): Any = MetricsRecorder.getRecorder()
}

/** 2: the config store. */
class aj_2(private val kind: Int) : () -> Any {
    override fun invoke(): Any = ConfigStoreImpl(listOf(CrashReportingConfigHandler()))
}
