/*
 * Tracks the initialization of one mediation adapter, which it holds through a weak reference, and
 * passes the result to load callbacks that are waiting for it. requestInit queues a listener and
 * returns this instance when a new init pass should start. initAds then resolves the app id and
 * settings and picks a thread, and startAdapterInit calls the adapter and arms a timeout. The
 * outcome arrives through onInitSuccess or onLoadFailed, and each of them drains pendingCallbacks
 * under the instance lock. initState is 10 while a pass runs, 2 after success and 1 after failure.
 */
package com.velvovik.internal.content

import android.content.ActivityNotFoundException
import android.util.Log

import com.velvovik.internal.ReferenceHolder
import com.velvovik.internal.main.AdapterConfig
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.mediation.MediationNetworkSource as MediationNetwork
import com.velvovik.internal.content.FormatFilterIterator as IteratorForLoading
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.mediation.core.LoadCallback
import com.velvovik.mediation.core.AdRequest
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import ads.AdError2 as CASError
import java.lang.ref.WeakReference

/**
 * The instance is also its own load request, and iterating it walks the mediation settings for
 * this network.
 */
class AdapterInitializer : AbstractAdContent(""), AdRequest, Iterable<MediationNetwork> {

    @JvmField
    var networkId: Int = 33

    @JvmField
    var appId: String = ""

    @Volatile
    @JvmField
    var initState = 1

    /**
     * When the adapter is collected, the adapter getter returns null and the request, init and
     * failure paths stop or report an error.
     */
    @JvmField
    val weakAdapterRef = ReferenceHolder<WeakReference<BaseMediationAdapter>>(null)

    val adapter: BaseMediationAdapter?
        get() = (weakAdapterRef.reference as WeakReference<*>?)?.get() as BaseMediationAdapter?

    @JvmField
    var lastError: CASError? = null

    /**
     * Guarded by this instance's lock. It is swapped to null when drained, so each queued callback
     * hears one result.
     */
    @JvmField
    var pendingCallbacks: ArrayList<LoadCallback>? = null

    /**
     * A bit set of AdFormat flags that only updateHybridFlags adds to.
     */
    @JvmField
    var hybridFlags: Int = 0

    /**
     * For example, networkId 33 during initialization gives "Main > Initialization".
     */
    override val logTag: String
        get() = (if (networkId == 33) "Main" else AdSource.getMediationById(networkId).name + "Adapter") +
                if (initState == 10) " > Initialization" else ""

    /**
     * An initialized adapter or a stored error answers the listener at once. Otherwise the
     * listener is queued, and the return value is non-null only when the caller must start a pass.
     */
    fun requestInit(casId: String, listener: AdContentLoader?): AdapterInitializer? {
        val adapter = adapter
        if (adapter == null) {
            listener?.onLoadFailed(CASError(0, "Weak adapter lost"))
            return null
        }
        if (adapter.isInitialized) {
            listener?.onAdapterInitialized()
            return null
        }
        val lastError = lastError
        if (lastError != null) {
            listener?.onLoadFailed(lastError)
            return null
        }
        if (listener != null) {
            synchronized(this) {
                (pendingCallbacks ?: ArrayList<LoadCallback>().also {
                    pendingCallbacks = it
                }).add(listener)
            }
        }
        if (initState != 10) {
            this.casId = casId
            return this
        }
        return null
    }

    /**
     * mediation is set only once, from the given source or the first config setting for this
     * network. appId is filled only while it is empty, so later calls keep the first values.
     */
    fun resolveAppId(config: AdapterConfig?, source: MediationNetwork?) {
        var setting = source
        if (mediation == null) {
            setting = if (setting == null) IteratorForLoading(config, networkId).current else setting
            mediation = setting
        }
        if (appId.isEmpty()) {
            val value = when (networkId) {
                0 -> config?.primaryAppId
                1 -> getValue("ApplicationID")?.toString()
                4 -> getValue("GameID")?.toString()
                5 -> config?.secondaryAppId
                10 -> getValue("AccountID")?.toString()
                28 -> getValue("publisherId")?.toString()
                else -> null
            }
            // Fall back to the generic "appid" extra when no network specific value is set
            appId = value ?: getValue("appid")?.toString() ?: ""
        }
    }

    /**
     * With no app id, this reports code 10 through onLoadFailed, which also fails the queued
     * callbacks.
     */
    fun requireAppId(): String? {
        return if (appId.isEmpty()) {
            onLoadFailed(CASError(10, "App ID not configured"))
            null
        } else {
            appId
        }
    }

    /**
     * A skipped init on network 0 counts as a success. Otherwise the error is stored, so
     * requestInit fails fast until initAds clears it.
     */
    override fun onLoadFailed(error: CASError) {
        super.onLoadFailed(error)
        if (error === CASError.INIT_SKIPPED && networkId == 0) {
            onInitSuccess()
            return
        }
        val adapter = adapter ?: return
        initState = 1
        lastError = error
        // Because the list is taken and nulled under the lock, callbacks queued after this point
        // wait for the retry instead of receiving this error.
        val pending = synchronized(this) { pendingCallbacks.also { pendingCallbacks = null } }
        if (pending != null) {
            for (callback in pending) {
                callback.onAdapterInitFailed(error)
            }
        }
        // Only codes 0 and 9 retry. For example, code 9 reruns initAds after 10000 ms, and any
        // other code returns with the error still stored.
        val retryDelayMillis: Int
        when (error.code) {
            0 -> {
                retryDelayMillis = 60000
            }
            8 -> {
                // Timeouts are not retried
                if (adapter is MediationAdapter) {
                    try {
                        adapter as MediationAdapter
                    } catch (e: AssertionError) {
                        throw e
                    } catch (e: Throwable) {
                        log(Log.ERROR, this, "Timeout error " + Log.getStackTraceString(e))
                    }
                }
                return
            }
            9 -> {
                retryDelayMillis = 10000
            }
            else -> return
        }
        SdkBase.schedule(retryDelayMillis) {
            initAds()
        }
    }

    /**
     * The timeout is cancelled first, and the state becomes 2 before the adapter is checked.
     */
    fun onInitSuccess() {
        val adapter = adapter ?: return
        if (isLoggable(this, Log.DEBUG)) {
            log(Log.DEBUG, this, "Successes [${getElapsedTime()} ms]")
        }
        cancelTimeout()
        initState = 2
        lastError = null
        // An adapter that still reports itself uninitialized turns this success into a
        // NOT_INITIALIZED failure, which resets initState to 1.
        if (!adapter.isInitialized) {
            onLoadFailed(CASError.NOT_INITIALIZED)
            return
        }
        val callbacks = synchronized(this) { pendingCallbacks.also { pendingCallbacks = null } }
        if (callbacks != null) {
            // The default delay is 500 ms for network 5, 2500 ms for network 24 when
            // ServiceLocator.initMode is 1, and 0 otherwise. getInt receives it as the default for
            // after_init_ms.
            val waitAfterInitMs = getInt(when (networkId) {
                5 -> 500
                24 -> if (ServiceLocator.initMode == 1) 2500 else 0
                else -> 0
            }, "after_init_ms")
            if (waitAfterInitMs > 0) {
                SdkBase.schedule(waitAfterInitMs) {
                    for (callback in callbacks) {
                        callback.onAdapterInitialized()
                    }
                }
                return
            }
            for (callback in callbacks) {
                callback.onAdapterInitialized()
            }
        }
    }

    fun isServiceLevelLow(): Boolean {
        return ServiceLocator.isActive() && ServiceLocator.level < 4
    }

    /**
     * Serves as the first pass and as the scheduled retry. Setting state 10 and clearing lastError
     * makes new requestInit calls queue rather than fail.
     */
    fun initAds() {
        val adapter = adapter
        if (adapter == null) {
            val error = CASError(0, "Adapter instance is lost")
            val callbacks = synchronized(this) { pendingCallbacks.also { pendingCallbacks = null } }
            if (callbacks != null) {
                for (callback in callbacks) {
                    callback.onAdapterInitFailed(error)
                }
            }
        }
        val adapter2 = this.adapter ?: return
        initState = 10
        lastError = null
        // The main adapter skips app id resolution. Other adapters read the id from the config
        // registered under casId.
        if (adapter2 !is MainAdAdapter) {
            resolveAppId(AdapterRegistry.findAdapter(casId)?.loader?.config, null)
        }
        if (adapter2 is MediationAdapter) {
            for (setting in iterator()) {
                try {
                    if (mediation == null) {
                        mediation = setting
                    }
                    adapter2 as MediationAdapter
                } catch (e: Throwable) {
                    log(Log.WARN, adapter2, "Prepare settings failed " + Log.getStackTraceString(e))
                }
            }
            val error: String? = try {
                adapter2 as MediationAdapter
                null
            } catch (e: Throwable) {
                e.toString()
            }
            if (error != null && error.isNotEmpty()) {
                onLoadFailed(CASError(10, error))
                return
            }
        }
        // Networks 4, 10 and 15 default in_ui_init to 1. On the main thread, a 0 moves the call to
        // the background; on another thread, a 1 posts it to the main thread.
        if (SdkBase.isMainThread()) {
            val idealOnUI = when (networkId) {
                4, 10, 15 -> 1
                else -> 0
            }
            if (getInt(idealOnUI, "in_ui_init") == 1) {
                startAdapterInit()
                return
            }
            SdkBase.runInBackground(::startAdapterInit)
        } else {
            val idealOnUI = when (networkId) {
                4, 10, 15 -> 1
                else -> 0
            }
            if (getInt(idealOnUI, "in_ui_init") == 1) {
                SdkBase.runOnMain(::startAdapterInit)
            } else {
                startAdapterInit()
            }
        }
    }

    /**
     * The adapter receives this object as the target of its result, which reaches onInitSuccess or
     * onLoadFailed.
     */
    fun startAdapterInit() {
        if (adapter == null) {
            val error = CASError(0, "Adapter instance is lost")
            val callbacks = synchronized(this) { pendingCallbacks.also { pendingCallbacks = null } }
            if (callbacks != null) {
                for (callback in callbacks) {
                    callback.onAdapterInitFailed(error)
                }
            }
        }
        val adapter = adapter ?: return
        initState = 10
        startTime = System.currentTimeMillis()
        if (isLoggable(this, Log.DEBUG)) {
            log(
                Log.DEBUG, this,
                "Begin [${adapter.adapterVersion}; ${if (SdkBase.isMainThread()) "UI" else "BG"}; $appId]"
            )
        }
        try {
            adapter.initAds(this)
            // If init did not finish during the call, a timeout is armed with this object as the
            // task. With the default init_timeout of 8, that is 8000 ms. The main adapter and
            // identifiers starting with Core get no timer.
            if (initState == 10 && adapter !is MainAdAdapter
                && !identifier.startsWith("Core")
            ) {
                val waitTimeout = getInt(8, "init_timeout") * 1000
                cancelTimeout()
                SdkBase.schedule(waitTimeout, this)
                return
            }
        } catch (e: ActivityNotFoundException) {
            log(Log.DEBUG, this, "Delayed to wait Activity")
            val retry = Runnable { startAdapterInit() }
            // The retry runs once an Activity is available, or after 1000 ms if waitForActivity
            // returns false.
            if (!ServiceLocator.waitForActivity(retry)) {
                SdkBase.schedule(1000, retry)
            }
        } catch (e: Throwable) {
            // Missing classes are reported as code 10, which onLoadFailed does not retry.
            if (e is NoClassDefFoundError || e is ClassNotFoundException) {
                onLoadFailed(CASError(10, "SDK Not Found"))
            } else {
                onLoadFailed(CauseAdError("Initialize exception", e))
            }
        }
    }

    /**
     * Falls back to the mediation setting's values when the base content has no value for the key.
     */
    override fun getValue(key: String): Any? {
        return super.getValue(key) ?: run {
            mediation?.getValue(key)
        }
    }

    /**
     * Uses the current mediation source id, or networkId while no mediation is set.
     */
    override fun iterator(): Iterator<MediationNetwork> {
        return IteratorForLoading(
            AdapterRegistry.findAdapter(casId)?.loader?.config,
            mediation?.source?.id ?: networkId

        )
    }

    /**
     * The format flag is added unless it is already set. Without top priority, it is also skipped
     * when hybrid_flow resolves to 1, and the listed networks default to 1.
     */
    fun updateHybridFlags(format: AdFormat, useTopPriority: Boolean) {
        val formatFlag = format.flag
        if (hybridFlags and formatFlag == formatFlag) {
            return
        }
        if (!useTopPriority) {
            val hybridFlow = getInt(
                when (networkId) {
                    0, 1, 3, 19, 27, 10, 11, 14, 15, 23, 24 -> 1
                    else -> 0
                }, "hybrid_flow"
            )
            if (hybridFlow == 1) {
                return
            }
        }
        hybridFlags = hybridFlags or formatFlag
    }
}
