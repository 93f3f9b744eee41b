/*
 * Runs one ad load for a request and handles its result. load checks the current state, records
 * which formats and banner sizes are used in preferences, picks a mediation source through
 * selectLoader and puts itself in the adapter's load queue for the format. Results return through
 * the listener callbacks. onAdLoaded either sends a bid win into a copied inner request or waits
 * on a delayed task for a non-biddable ad. onAdFailed destroys the failed ad, sends an analytics
 * event, and then either tries another mediation source or schedules a reload and reports the
 * error. The fields loading, stopped, loadTimer, retryCount and loadMode link these paths, and
 * each new timer task cancels the one before it.
 */
package com.velvovik.internal.content

import ads.AdError2
import android.app.Activity
import android.util.Log
import androidx.datastore.preferences.protobuf.ErrorLogger
import androidx.datastore.preferences.protobuf.MediationHelpers
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.LoadRunnable
import com.velvovik.internal.AnalyticsEvent
import com.velvovik.internal.bidding.BidAdBase
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.content.screen.RewardedAd2
import com.velvovik.internal.main.AdapterConfig
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.InvalidAdapter
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.internal.services.AdFailureEvent
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.api.AdLoadListener as AdRequestListener
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.CancellableTask
import com.velvovik.sdk.base.SdkBase
import config.AdConfig
import prefs.addActiveSuffix
import java.lang.ref.WeakReference

/**
 * Subclasses supply onError and onContentReady and may override getLoadTimeout, createLoader,
 * selectLoader and the error dispatch; activity is kept only until load runs, which passes it to
 * ServiceLocator on the first load and then clears it.
 */
abstract class AdContentBase(
    var activity: Activity?,
    @JvmField val request: NativeAdRequest
) : AdRequestListener {

    /**
     * Holds the pending delayed, retry or loaded-wait task; load and both callbacks cancel it
     * before a new one is stored.
     */
    var loadTimer: CancellableTask? = null

    /**
     * Counts automatic reloads: it multiplies the reload delay and stops reloads once it passes
     * 50; failure codes 1 and 7 reset it to zero.
     */
    @JvmField var retryCount = 0
    /**
     * Set by load and cleared on failure or on a non-biddable result; on the bid path it stays set
     * while the inner request runs.
     */
    var loading = false
    /**
     * Once set, load and scheduleReload both return at once.
     */
    @JvmField var stopped = false
    var ad: LoadedAd? = null

    /**
     * Recorded in analytics as a letter; onAdFailed sets 3 before loading from another source, and
     * 5 makes loadInMode refuse.
     */
    @JvmField var loadMode = 0
    /**
     * Starts true so that the first load always runs source selection; while it is true,
     * sendLoadEvent sends nothing.
     */
    var notInitialized = true

    // Banners reload automatically unless loading mode 5 is configured
    @JvmField var autoReload = request.format.isBanner() && AdConfig.loadingMode != 5


    /**
     * Log lines are tagged with the label of the request's current format.
     */
    override val logTag: String
        get() = request.format.label

    /**
     * Code 8 keeps the current ad; every other code destroys and clears it. The error is then
     * logged as an analytics event and sorted into a failure type that decides between a fallback
     * load and a normal reload and report.
     */
    final override fun onAdFailed(adRequest: AdRequest2, error: AdError2) {
        log(Log.WARN, this, "Failed: $error")
        loading = false

        val code = error.code
        if (code != 8) {
            try {
                (ad as? MediationAd)?.destroy()
            } catch (parentJob: AssertionError) {
                throw parentJob
            } catch (t: Throwable) {
                log(Log.ERROR, this, "On Destroy ad " + Log.getStackTraceString(t))
            }
            ad = null
        }

        loadTimer?.cancel()
        loadTimer = null

        // The event is sent only if an adapter is registered for the CAS id and createEvent
        // returns an event.
        val adapter = AdapterRegistry.findAdapter(adRequest.getCasId())
        if (adapter != null) {
            adapter.loader.stats.createEvent(1)?.also {
                it.setFormat(request.format)
                val writer = it.body as AnalyticsEvent
                writer.name("error_code")
                writer.value(code)
                val latency = request.getElapsedTime()
                writer.name("latency")
                writer.value(latency)
                // Load mode letters: 0 - M, 1 - A, 2 - R, 3 - I
                val loadModeLetter = when (loadMode) {
                    0 -> "M"
                    1 -> "A"
                    2 -> "R"
                    3 -> "I"
                    else -> null
                }
                if (loadModeLetter != null) {
                    writer.name("load_mode")
                    writer.value(loadModeLetter)
                }
                SdkBase.execute(it)
            }
        }

        // A failure type of 0 means normal handling; any other value sends an AdFailureEvent and
        // starts a new load. Example: code 3 on a request with a bid response gives 8.
        val failureType = when (code) {
            1, 7 -> {
                retryCount = 0
                0
            }
            // When the request is an AdContentLoader with a mediation source, the current
            // selection is cleared and InitResultRunnable is posted to the main thread, returning
            // before any reload or error report.
            2, 6 -> (adRequest as? AdContentLoader)?.mediation?.let {
                request.mediation = null
                request.adapter = null
                request.bidResponse = null
                val format = request.format
                SdkBase.runOnMainThread(InitResultRunnable(it, adapter, format, error, this))
                return
            } ?: 0
            8, 9 -> 0
            // Code 10 triggers a fallback only when the network name contains "Core".
            10 -> if (adRequest.getNetworkName().contains("Core")) 4 else 0
            else -> when {
                adRequest.bidResponse != null -> 8
                error is CauseAdError -> 16
                else -> 0
            }
        }

        // A fallback also needs the request to be an AdContentLoader with a mediation source;
        // otherwise control falls through to the reload and error report.
        if (failureType != 0) {
            val mediation = (adRequest as? AdContentLoader)?.mediation
            if (mediation != null) {
                SdkBase.execute(AdFailureEvent(
                    failureType = failureType,
                    casID = (adRequest as AdContentLoader).casId,
                    format = request.format,
                    source = mediation,
                    error = error
                ))
                // Reset current loading result
                request.mediation = null
                request.adapter = null
                request.bidResponse = null
                // Mode 3 makes the next analytics event record the letter "I" for this load.
                loadMode = 3
                SdkBase.runOnMainThread(LoadRunnable(this, 1))
                return
            }
        }

        // The reload is scheduled before the queue is drained and before CallbackRunner sends the
        // error to listeners on a background thread.
        if (autoReload) scheduleReload()
        notifyError(error)
        SdkBase.runInBackground(CallbackRunner(0, this, error))
    }

    override fun onAdLoaded(adRequest: AdRequest2, ad: MediationAd) {
        loadTimer?.cancel()

        // For a non-biddable ad, stopped blocks any later load, the queue is drained with no
        // error, and AdLoadedTask runs after getLoadTimeout milliseconds through a weak reference,
        // so the pending task does not keep this object reachable.
        if (ad !is BiddableAd) {
            this.ad = null
            stopped = true
            loading = false
            notifyError(null)

            val delay = getLoadTimeout()
            if (delay > 0) {
                log(Log.DEBUG, this, "Wait of loaded callback after $delay ms")
            }
            val reference = WeakReference(this)
            loadTimer = SdkBase.scheduleDelayed(delay, AdLoadedTask(reference, ad))
        } else {
            if (isLoggable(Log.VERBOSE)) {
                log(Log.VERBOSE, this, "${ad.sourceName}: Loaded bid, init load ad content")
            }

            // The bid path casts the request to AdContentLoader, which throws ClassCastException
            // for any other request type.
            adRequest as AdContentLoader
            adRequest.copyFrom(this.request)
            // A BidAdBase gets a copy of its own request; any other bid gets a copy of adRequest
            // after copyFrom has filled it from this request.
            val innerRequest = if (ad is BidAdBase) {
                ad.request.createCopy()
            } else {
                adRequest.createCopy()
            }
            innerRequest.selectAdapter(ad.sourceId)
            innerRequest.unitId = ad.unitId
            innerRequest.costPerMille = ad.costPerMille
            innerRequest.bidResponse = ad.bidResponse
            // The inner request reports back here, so its success or failure goes through these
            // same callbacks.
            innerRequest.setListener(this)
            try {
                // Any throwable from the win notification is wrapped in CauseAdError and handled
                // by onAdFailed for the inner request.
                ad.notifyWon(innerRequest, 0.0, 33)
            } catch (t: Throwable) {
                onAdFailed(innerRequest, CauseAdError("Load ad content", t))
            }
        }
    }

    abstract fun onError(error: AdError2)

    final override fun onLoadStarted(loader: AdContentLoader, loaded: LoadedAd?) {
        // Stores the loaded ad so that a later onAdFailed can destroy it.
        ad = loaded
    }

    fun scheduleReload() {
        // Example: reload_delay_sec of 6 on the third retry waits 3 * 6 * 1000 = 18000 ms; after
        // retry 51 no more reloads are scheduled.
        if (retryCount > 50 || stopped) return

        retryCount++
        val delaySec = AdapterRegistry.findAdapter(request.casId)?.config?.getInt(6, "reload_delay_sec") ?: 6
        val delay = retryCount * delaySec * 1000

        if (!stopped) {
            log(Log.DEBUG, this, "Wait of automatic load ad after $delay ms")
            loadTimer?.cancel()
            val reference = WeakReference(this)
            loadTimer = SdkBase.scheduleRetry(delay, AdRetryTask(reference))
        }
    }

    open fun getLoadTimeout(): Int {
        // loadInMode treats a value above 60000 ms as a request to wait before loading.
        return ServiceLocator.getLoadDelay()
    }

    open fun selectLoader(adapter: MainAdAdapter) {
        val initialized = adapter.isInitialized
        this.notInitialized = !initialized
        if (!initialized) {
            log(Log.DEBUG, this, "Ads has not been initialized yet")
            request.mediation = AdapterRegistry.emptySource
            request.adapter = adapter
            request.unitId = "Main"
            return
        }

        // Each pass either returns with request.mediation set or drops one unusable source and
        // tries again.
        while (true) {
            val loader = adapter.loader
            val format = request.format
            // The source list for each format is built once under loader.lock and cached; an empty
            // list is cached too, so later calls go straight to the direct or fallback path.
            val selected: MediationNetworkSource? = synchronized(loader.lock) {
                val sources = loader.sourcesByFormat[format.index]
                if (sources != null) {
                    sources.firstOrNull()
                } else {
                    // Collect the core sources with a positive weight for this format
                    val coreSources = ArrayList<MediationNetworkSource>()
                    loader.sourcesByFormat[format.index] = coreSources
                    val weights = loader.config.weights[format.index]
                    if (weights != null && weights.isNotEmpty()) {
                        // Weights line up with config.sources by index. Example: weights [0, 0.5]
                        // keep sources[1] only if its network name contains "Core".
                        weights.forEachIndexed { index, weight ->
                            if (weight > 0f) {
                                val source = loader.config.sources.getOrNull(index)
                                if (source != null && source.getNetworkName().contains("Core")) {
                                    coreSources.add(source)
                                }
                            }
                        }
                        coreSources.firstOrNull()
                    } else {
                        null
                    }
                }
            }

            // With no core source, the subclass createLoader may supply a direct source; if it
            // does not, the empty source with the main adapter and unit "Main" is used.
            if (selected == null) {
                val direct = createLoader(adapter.loader.config)
                if (direct != null) {
                    request.mediation = direct
                    request.adapter = direct.source.createAdapter(true)
                    log(Log.VERBOSE, this, "Select direct ${direct.source.network} loader")
                    return
                }
                request.mediation = AdapterRegistry.emptySource
                request.adapter = adapter
                request.unitId = "Main"
                return
            }

            val selectedAdapter = selected.source.createAdapter(true)
            // InvalidAdapter marks a network whose adapter is not available; a valid adapter
            // records the CAS id as current, clears the unit id and updates hybrid flags for the
            // format.
            if (selectedAdapter !== InvalidAdapter) {
                log(Log.DEBUG, this, "Select core ${selected.source.network} loader")
                AdapterRegistry.currentCasId = request.casId
                request.mediation = selected
                request.adapter = selectedAdapter
                request.unitId = ""
                selectedAdapter.config.updateHybridFlags(request.format, true)
                return
            }

            val info = selected.source
            log(
                Log.WARN, this,
                "Ads configuration requires integration of " + info.network + " adapter version " + info.version +
                    ". Please contact your account manager for support."
            )
            // Drops the unusable source through the loader and repeats the selection.
            adapter.loader.removeSource(request.format, selected)
        }
    }

    open fun createLoader(config: AdapterConfig): MediationNetworkSource? {
        return null
    }

    open fun loadInMode(mode: Int) {
        // Mode 5 refuses to load, and loadMode is left unchanged.
        if (loadMode == 5) {
            log(
                Log.ERROR, this,
                "Loading a new ad directly from the onAdFailedToLoad() callback is not supported. Please implement controlled retry logic to prevent continuous failed ad requests, especially in cases of poor or limited network connectivity."
            )
        } else {
            loadMode = mode
            val timeout = getLoadTimeout()
            // Example: a timeout of 90000 ms with autoReload retries after 30000 ms; without
            // autoReload, error 11 is sent and the log says (90000 - 60000) / 60000 = 0 minutes by
            // integer division.
            if (timeout > 60000) {
                if (autoReload) {
                    val delay = timeout - 60000
                    // This check runs after loadMode is assigned, so the new mode stays set even
                    // when nothing is scheduled.
                    if (stopped) return
                    log(Log.DEBUG, this, "Wait of automatic load ad after $delay ms")
                    loadTimer?.cancel()
                    val reference = WeakReference(this)
                    loadTimer = SdkBase.scheduleRetry(delay, AdRetryTask(reference))
                } else {
                    log(Log.DEBUG, this, "Load ad will be available in ${(timeout - 60000) / 60000} minutes")
                    val error = AdError2(11, null)
                    SdkBase.runInBackground(CallbackRunner(0, this, error))
                }
            } else {
                log(Log.DEBUG, this, "Load ad instance [Mode $mode]")
                SdkBase.runOnMainThread(LoadRunnable(this, 1))
            }
        }
    }

    fun sendLoadEvent(adapter: MainAdAdapter) {
        if (notInitialized) return

        // Rewarded content always reports REWARDED; the event runs at once through run(), while
        // onAdFailed passes its event to SdkBase.execute.
        val format = if (this is RewardedAd2) AdFormat.REWARDED else request.format
        adapter.loader.stats.createEvent(0)?.also {
            it.setFormat(format)
            val loadModeLetter = when (loadMode) {
                0 -> "M"
                1 -> "A"
                2 -> "R"
                3 -> "I"
                else -> null
            }
            if (loadModeLetter != null) {
                val writer = it.body as AnalyticsEvent
                writer.name("load_mode")
                writer.value(loadModeLetter)
            }
            it.run()
        }
    }

    abstract fun onContentReady(ad: MediationAd)

    open fun load(format: AdFormat) {
        // Only one load runs at a time. onAdFailed clears loading; stopped stays set after a
        // non-biddable result.
        if (loading || stopped) {
            log(Log.DEBUG, this, "Loading Ad in progress, please wait for the load response")
            return
        }
        // An empty CAS id fails through onAdFailed with code 10 before loading is set, so load can
        // be called again.
        if (request.casId.isEmpty()) {
            onAdFailed(
                request,
                AdError2(
                    10,
                    "The CAS ID cannot be empty. You can use `BuildConfig.APPLICATION_ID` to set CAS ID for your application or `CAS.TEST_ID` to test integration."
                )
            )
            return
        }

        loadTimer?.cancel()
        loadTimer = null
        loading = true
        // A change of format discards the chosen source and unit, so the check below forces a new
        // selection.
        if (request.format != format) {
            request.mediation = null
            request.unitId = ""
            request.format = format
        }
        // The activity is passed to ServiceLocator only before initialization, and the reference
        // is then dropped in every case.
        if (notInitialized) activity?.let { ServiceLocator.trackActivity(it) }
        activity = null

        if (ServiceLocator.contextHolder.applicationContext == null) {
            onAdFailed(request, AdError2("Application context not found"))
            return
        }
        val adapter = AdapterRegistry.getAdapter(request.casId)
        // Usage is saved before selection, and only when the adapter is uninitialized or no source
        // has been chosen yet.
        if (notInitialized || request.mediation == null) {
            if (!format.isBanner() || request !is BannerRequest) {
                saveFormatUsage(format)
            } else {
                saveBannerUsage(request)
            }
            selectLoader(adapter)
        }
        if (adapter.initTask == null) {
            log(Log.WARN, ServiceLocator, "Ad load was called before CAS SDK initialization started")
        }

        // Each format index gets its own CreativeLoadQueue, created on first use.
        adapter.queues[format.index].also {
            (it ?: CreativeLoadQueue().also { queue ->
                adapter.queues[format.index] = queue
            }).enqueueLoad(this, adapter)
        }
    }

    private fun saveFormatUsage(format: AdFormat) {
        val sp = ServiceLocator.preferences()
        val casId = request.casId

        try {
            val suffix = MediationHelpers.prefsSuffix(casId)
            val flags = sp.getInt("using_ad_formats$suffix", 0)
            // Usage is a bit set that is written only when the format's bit is missing. Example:
            // flags 1 and format.flag 4 give 5.
            if (flags and format.flag != format.flag) {
                val newFlags = flags or format.flag
                // The outer apply is Kotlin's scope function; the inner apply() writes the editor
                // to SharedPreferences asynchronously, after the remote timestamp is removed and
                // the suffix is marked active.
                sp.edit().putInt("using_ad_formats$suffix", newFlags).apply {
                    remove("adsremotelasttime$suffix")
                    addActiveSuffix(sp, suffix)
                    apply()
                }
                log(Log.VERBOSE, ServiceLocator, "Update format usage $newFlags")
            }
        } catch (parentJob: AssertionError) {
            throw parentJob
        } catch (t: Throwable) {
            ErrorLogger.logWithStackTrace("Save used formats ", t, ServiceLocator, Log.ERROR)
        }
    }

    private fun saveBannerUsage(banner: BannerRequest) {
        val sp = ServiceLocator.preferences()
        try {
            val suffix = MediationHelpers.prefsSuffix(banner.getCasId())

            val sizeFlags = sp.getInt("using_banner_size$suffix", 0)
            val formatFlags = sp.getInt("using_ad_formats$suffix", 0)
            val size = banner.getSize()
            // Size types 0 to 3 map to bits 1, 2, 4 and 16; adaptive adds 8, otherwise inline adds
            // 0x20. Example: sizeType 1 adaptive gives 2 | 8 = 10.
            var sizeFlag = when (banner.sizeType) {
                0 -> 1
                1 -> 2
                2 -> 4
                3 -> 16
                else -> 0
            }
            if (size.isAdaptive()) {
                sizeFlag = sizeFlag or 8
            } else if (size.isInline()) {
                sizeFlag = sizeFlag or 0x20
            }
            // Size type 2 sets format bit 32; every other size sets bit 1.
            val using = if (banner.sizeType == 2) 32 else 1

            // Preferences are written only when a size bit or a format bit is new.
            if (sizeFlags and sizeFlag != sizeFlag || formatFlags and using != using) {
                val newSizeFlags = sizeFlags or sizeFlag
                sp.edit()
                    .putInt("using_banner_size$suffix", newSizeFlags)
                    .putInt("using_ad_formats$suffix", formatFlags or using)
                    .apply {
                        remove("adsremotelasttime$suffix")
                        addActiveSuffix(sp, suffix)
                        apply()
                    }
                log(Log.VERBOSE, ServiceLocator, "Update banner usage $newSizeFlags")
            }
        } catch (parentJob: AssertionError) {
            throw parentJob
        } catch (t: Throwable) {
            ErrorLogger.logWithStackTrace("Save banner size usage ", t, ServiceLocator, Log.ERROR)
        }
    }

    open fun notifyError(error: AdError2?) {
        // onAdLoaded passes null here, which drains the queue without an error.
        dispatchError(error)
    }

    /** Moves the load queue of the format on, failing the waiting requests with error. */
    open fun dispatchError(error: AdError2?) {
        // The queue is drained with this content and the error, so waiting requests move on.
        request.drainLoadQueue(this, error)
    }

}
