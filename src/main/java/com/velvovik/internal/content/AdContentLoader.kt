/*
 * Drives one ad load request from adapter choice through unit id lookup, thread dispatch and the
 * adapter's load call, to the success, failure or signal callback. A request first gets its
 * adapter (resolveAdapter or selectAdapter) and a unitId from mediation settings (resolveUnitId
 * and findUnitId). Then initAdapter or scheduleLoad leads to loadContent, which calls
 * loadWithAdapter. Results return through onAdLoaded, onLoadFailed or onSignalsCollected, which
 * read the load listener and signal callback from weak references and clear them before notifying.
 * Extras are guarded by lock, and paths that end a request without a callback call drainLoadQueue
 * so the next queued request of the same format can start.
 */
package com.velvovik.internal.content

import android.content.ActivityNotFoundException
import android.util.Log
import androidx.datastore.preferences.protobuf.MediationHelpers
import com.applovin.impl.f9
import com.applovin.impl.sdk.n1_2
import com.velvovik.internal.ReferenceHolder
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.content.screen.FullScreenRequest
import com.velvovik.internal.http.HttpCallTask
import com.velvovik.internal.http.HttpUtils
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.InvalidAdapter
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.mediation.MediationAgentAdapter
import com.velvovik.mediation.api.AdLoadListener
import com.velvovik.mediation.api.AgentCapable
import com.velvovik.mediation.api.SignalData
import com.velvovik.mediation.core.AdLifecycle
import com.velvovik.mediation.core.AdPostLoad
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.AppOpenRequest
import com.velvovik.mediation.core.BannerRequest as BannerAdRequest
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.mediation.core.BidTokenTarget
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.CoreNativeRequest
import com.velvovik.mediation.core.InterstitialAdRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import ads.AdError2
import okhttp3.Request
import com.velvovik.internal.content.MappedUnitContent
import java.lang.ref.WeakReference

/**
 * Subclasses must also implement the request interface for their format, because loadWithAdapter
 * and the as* accessors cast this to it; a wrong cast throws, and loadContent turns that into an
 * 'Adapter loader exception' failure.
 */
abstract class AdContentLoader(
    format: AdFormat,
    casId: String
) : AbstractAdContent(casId), AdRequest2, AgentCapable, BidTokenTarget {

    /**
     * Held weakly so the request never keeps its owner alive; a null from getLoadListener means
     * the listener was cleared after a result or was collected, and each entry point treats that
     * as a lost callback.
     */
    private val listenerRef = ReferenceHolder<WeakReference<AdLoadListener>?>(null)
    /**
     * While this resolves, the request collects bidding signals instead of loading content:
     * onAdapterInitialized, onLoadFailed and onSignalsCollected all branch on it.
     */
    @JvmField val signalRef = ReferenceHolder<WeakReference<SignalData>?>(null)

    override var format = format
    /**
     * Empty means not resolved yet: loadContent does nothing while it is empty, and onAdLoaded
     * reads empty as a destroyed loader when picking its log level.
     */
    override var unitId = ""
    /**
     * Non-null marks a bid load: onAdLoaded then sets revenuePrecision 1 instead of 2 when it
     * fills the price.
     */
    override var bidResponse: String? = null
    override var costPerMille = 0.0
    /**
     * Once set, resolveAdapter returns it as is and no longer asks the mediation source.
     */
    var adapter: BaseMediationAdapter? = null

    /**
     * Calls the adapter overload that matches format.index: 0, 5 and 6 load as banner, 1
     * interstitial, 2 rewarded, 3 app open, 4 native. Exceptions from the adapter are not caught
     * here; loadContent catches them.
     */
    open fun loadWithAdapter(adapter: BaseMediationAdapter): LoadedAd? {
        if (adapter is MediationAgentAdapter && bidResponse == null && mediation != null) {
            // The legacy agent API is not implemented for these formats
            try {
                when (format.index) {
                    0, 6 -> {
                        (this as BannerAdRequest).getSize()
                        throw NotImplementedError()
                    }
                    1, 2, 5 -> throw NotImplementedError()
                }
            } catch (e: NotImplementedError) {
                // Not supported by the legacy adapter
            } catch (e: Throwable) {
                log(Log.DEBUG, this, "(Obsolete) Create agent failed ${Log.getStackTraceString(e)}")
            }
        }
        return when (format.index) {
            0, 5, 6 -> adapter.loadAd(this as BannerAdRequest)
            1 -> adapter.loadAd(this as InterstitialRequest)
            2 -> adapter.loadAd(this as RewardedRequest)
            3 -> adapter.loadAd(this as AppOpenRequest)
            4 -> adapter.loadAd(this as CoreNativeRequest)
            else -> {
                // Fails the request with code 10 before returning null; since that clears the
                // listener, loadContent's later onLoadStarted call finds no listener.
                onFormatNotImplemented()
                null
            }
        }
    }

    abstract fun copyFrom(request: AdContentLoader)

    /**
     * Fills only values the adapter left at their defaults. Example: sourceId 33, mediation null,
     * adapter networkId 5 gives sourceId 5. Both loadContent and onAdLoaded call it, and a second
     * run changes nothing more.
     */
    fun applyDefaults(content: MediationAd) {
        if (content.unitId.isEmpty()) {
            content.unitId = unitId
        }
        // 33 is the core source id
        if (content.sourceId == 33) {
            val source = mediation
            if (source != null) {
                content.sourceId = source.source.id
            } else {
                val adapter = adapter
                if (adapter != null) {
                    content.sourceId = adapter.config.networkId
                }
            }
        }
    }

    /**
     * Stops the timeout, fills defaults, merges loader extras into the content and fills the price
     * if the content has none, then clears the listener before calling it, so a second result for
     * this request takes the lost-listener path.
     */
    override fun onAdLoaded(content: MediationAd, request: AdContentLoader?) {
        cancelTimeout()
        applyDefaults(content)
        val listener = getLoadListener()
        // With no owner left to take the content, it is destroyed here and the queue is advanced
        // instead of calling back.
        if (listener == null) {
            val message: String
            val logLevel: Int
            // An empty unitId is read as a loader already torn down, so this is only debug;
            // otherwise the ad object was dropped without destroy().
            if (unitId == "") {
                logLevel = Log.DEBUG
                message = "The request was successful, but the loader has already been destroyed."
            } else {
                logLevel = Log.ERROR
                message = "The ad content has been loaded, but the ad instance has been lost. Please make sure that destroy() is called for each created ad instance."
            }
            if (isLoggable(this, logLevel)) {
                log(logLevel, this, "${content.sourceName}: $message")
            }
            try {
                content.destroy()
            } catch (e: AssertionError) {
                // AssertionError is rethrown; any other Throwable from destroy is only logged, so
                // the queue still drains below.
                throw e
            } catch (e: Throwable) {
                log(Log.ERROR, this, "On Destroy ad ${Log.getStackTraceString(e)}")
            }
            drainLoadQueue(null, null)
            return
        }
        // Removed under the lock, so the bid creative id is used once and is not copied into the
        // content extras below; it fills creativeId only when the adapter set none.
        val crid = synchronized(lock) { extras?.remove("cas_bid_crid") } as? String
        if (crid != null && content.creativeId == null) {
            content.creativeId = crid
        }
        // Loader extras go into the content's extras object if it has one. Otherwise, for non-bid
        // content with a mediation source, a MappedUnitContent is built, labelled with the
        // mediation label when the source ids match, or 'Lost' when the ad came from another
        // source.
        synchronized(lock) {
            val loaderExtras = extras
            if (!loaderExtras.isNullOrEmpty()) {
                val contentExtras = content.extras
                if (contentExtras !== null) {
                    for ((key, value) in loaderExtras) {
                        contentExtras.setExtra(value, key)
                    }
                }
            }
            // Check and initialize extras if passed to the loader
            val source = mediation
            if (source != null && content.extras == null && content !is BiddableAd) {
                val currentExtras = extras
                // A HashMap copy keeps later changes to the loader's map away from the content; an
                // empty map is passed as null.
                val extrasCopy = if (currentExtras.isNullOrEmpty()) null else HashMap(currentExtras)
                if (source.source.id == content.sourceId) {
                    content.extras = MappedUnitContent(extrasCopy, source.label, "cas", source.source)
                } else {
                    val adSource = MediationNetworkSource.instance(content.sourceId)
                    content.extras =
                        MappedUnitContent(extrasCopy, "Lost", "cas", adSource)
                }
            }
        }
        // Example: content price 0.0 with precision 3, loader price 1.5 and bidResponse set gives
        // price 1.5 and precision 1. Content with precision 0 keeps its zero price.
        if (content.costPerMille == 0.0 && content.revenuePrecision != 0 && content !is BiddableAd) {
            content.costPerMille = costPerMille
            content.revenuePrecision = if (bidResponse != null) 1 else 2
        }
        if (isLoggable(this, Log.DEBUG)) {
            val elapsed = getElapsedTime()
            val time = if (elapsed < 0L) "After timeout" else "$elapsed ms"
            val isLog = if (content is BiddableAd) "Bid " else "Content loaded "
            val prefix = isLog.plus("$" + MediationHelpers.formatPrice(content.costPerMille))
            log(Log.DEBUG, this, "${content.sourceName}: $prefix [$time]")
        }
        // The local listener keeps the object reachable for the call after the field is cleared.
        setListener(null)
        // A non-null request argument is reported to the listener in place of this loader.
        listener.onAdLoaded(request ?: this, content)
    }

    override fun asBannerRequest(): BannerAdRequest = this as BannerAdRequest

    override fun onError(error: AdError2) {
        onLoadFailed(error)
    }

    /**
     * Prefers the listener's tag so the request's logs group with its owning ad; otherwise uses
     * the format label and the adapter's tag.
     */
    override val logTag: String
        get() {
            val listenerTag = getLoadListener()?.logTag
            if (listenerTag != null) return listenerTag
            val adapterTag = adapter?.logTag ?: "(Adapter not set)"
            return "${format.label} > $adapterTag"
        }

    /**
     * For the core id, switches to the main source, the registry adapter for casId and unitId
     * 'Core'. For any other id the adapter is replaced only when none is set or its network id
     * differs, and mediation is cleared, so findValue and resolveAdapter stop using it.
     */
    fun selectAdapter(agentId: Int) {
        if (agentId == 33) {
            mediation = AdapterRegistry.mainSource
            adapter = AdapterRegistry.findAdapter(casId)
            unitId = "Core"
        } else {
            val adapter = adapter
            // If previous register currect agent - complete.
            if (adapter == null || adapter.config.networkId != agentId) {
                mediation = null
                this.adapter = MediationNetworkSource.instance(agentId).getAdapter(true)
            }
        }
    }

    fun onFormatNotImplemented() {
        onLoadFailed(AdError2(10, "Format not implemented"))
    }

    /**
     * Returns quietly when the adapter or unit id step fails, since those steps already reported
     * it. When requestInit gives no handler, nothing is started here. Extras go to the handler
     * before initAds, and any exception becomes a load failure.
     */
    fun initAdapter() {
        val adapter = resolveAdapter() ?: return
        if (!resolveUnitId(adapter.config)) return
        try {
            val handler = adapter.config.requestInit(casId, this)
            if (handler != null) {
                // Filled only when empty, so the first request that initializes this config
                // decides the value.
                if (adapter.config.mediation == null) {
                    adapter.config.mediation = mediation
                }
                synchronized(lock) {
                    extras?.let { data ->
                        for ((key, value) in data) {
                            handler.setExtra(value, key)
                        }
                    }
                }
                handler.initAds()
            }
        } catch (e: Throwable) {
            onLoadFailed(CauseAdError("Initialize adapter exception", e))
        }
    }

    /**
     * Returns true when unitId is already set. The networks listed here use identifier as
     * their unit id. Otherwise the network-specific key is tried first, then "id"; for network 5
     * that is "zoneID", then "id". On failure code 10 is reported and false returned, so callers
     * must stop.
     */
    fun resolveUnitId(setup: AdapterInitializer): Boolean {
        if (unitId.isNotEmpty()) return true
        val networkId = setup.networkId
        // These networks do not use a unit id key
        val idKey = if (networkId != 2 && networkId != 7 && networkId != 13 && networkId != 26 &&
            networkId != 31 && networkId != 33
        ) "id" else null
        if (idKey == null) {
            unitId = identifier
            return true
        }
        // The network-specific key is tried before 'id'. Example: network 1 tries 'PlacementID',
        // then 'id'.
        val arg = when (networkId) {
            0 -> "AdUnit"
            1, 4 -> "PlacementID"
            5 -> "zoneID"
            10 -> "PlacementID"
            else -> null
        }
        if ((arg == null || !findUnitId(setup, arg)) && !findUnitId(setup, idKey)) {
            // Identifiers starting with 'Bid' get a bidding message instead of naming the missing
            // key.
            val message = if (identifier.startsWith("Bid"))
                "${format.label} Unit for Bidding Ad not supported"
            else "Required ${format.label} Unit Id not set for key '${arg ?: idKey}'"
            onLoadFailed(AdError2(10, message))
            return false
        }
        return true
    }

    /**
     * Tries keys built from the format key name and the given key. For non-native formats a
     * native-override key comes first. Example: key 'id' for a medium rectangle on network 5 with
     * no 'uniq_mrec' setting looks up keyName() + '_idmrec'.
     */
    fun findUnitId(setup: AdapterInitializer, key: String): Boolean {
        var arg: Any? = null
        if (format != AdFormat.NATIVE) {
            val typeKey = "${format.keyName()}_${AdFormat.NATIVE.keyName()}"
            arg = findValue("${typeKey}_$key")
            // Ad view formats also accept the form without the underscore before 'id'.
            if (arg == null && format.isAdView() && key == "id") {
                arg = findValue("${typeKey}id")
            }
            if (arg != null) {
                // The request stays native from here on, which also changes the overload
                // loadWithAdapter picks.
                this.format = AdFormat.NATIVE
            }
        }
        if (arg == null) {
            // The 'mrec' suffix applies only to medium rectangles when the registry does not share
            // MREC units. The network default is passed to getInt, so a 'uniq_mrec' setting
            // overrides it.
            val placement = when {
                AdapterRegistry.sharedMrecUnits -> ""
                format != AdFormat.MEDIUM_RECTANGLE -> ""
                else -> {
                    // Networks that use separate MREC units by default
                    val uniqueByDefault = when (setup.networkId) {
                        1, 5, 11, 14, 16, 19, 20, 22, 24, 27, 28, 29, 73 -> 1
                        else -> 0
                    }
                    if (setup.getInt(uniqueByDefault, "uniq_mrec") == 1) "mrec" else ""
                }
            }
            arg = findValue("${format.keyName()}_$key$placement")
        }
        if (arg != null) {
            unitId = arg.toString()
            return true
        }
        return false
    }

    /**
     * Picks the thread for the load. A lost listener drains the queue; a failed adapter or unit id
     * step has already been reported. When the adapter is the main one and the listener is a not
     * yet initialized AdContentBase, listener, adapter and this request go to a background task
     * instead.
     */
    fun scheduleLoad() {
        val listener = getLoadListener()
        if (listener == null) {
            log(Log.ERROR, this, "Callback lost due loading process")
            drainLoadQueue(null, null)
            return
        }
        val adapter = resolveAdapter()
        if (adapter != null && resolveUnitId(adapter.config)) {
            if (adapter is MainAdAdapter && listener is AdContentBase && listener.notInitialized
            ) {
                log(
                    Log.VERBOSE,
                    listener,
                    "Restart load process after Main adapter initialized"
                )
                SdkBase.runInBackground(n1_2(1, listener, adapter, this))
            } else {
                val action = f9(this, 3)
                val config = adapter.config
                val adFormat = format
                val flag = adFormat.flag
                // Networks that load in background by default
                val inBackground = when (config.networkId) {
                    0, 28 -> adFormat == AdFormat.NATIVE
                    2, 26 -> adFormat.isAdView()
                    9 -> adFormat == AdFormat.NATIVE
                    10, 74 -> false
                    else -> true
                }
                if ((config.getInt(if (inBackground) 0 else flag, "in_ui_load") and flag) == flag) {
                    SdkBase.runOnUiThread(action)
                } else {
                    SdkBase.runLoadInBackground(action)
                }
            }
        }
    }

    /**
     * Runs the adapter load on the calling thread. It sets startTime first so getElapsedTime
     * counts from here. Then it reports the result through onLoadStarted, fills defaults, lets an
     * AdLifecycle attach to this request and posts onPostLoad to the UI thread. Any throw ends in
     * onLoadFailed, with ActivityNotFoundException mapped to code 0.
     */
    fun loadContent() {
        // An empty unitId, which onAdLoaded also reads as a destroyed loader, stops the load
        // without a callback.
        if (unitId.isEmpty()) return
        if (getLoadListener() == null) {
            log(Log.ERROR, this, "Callback lost due loading process")
            drainLoadQueue(null, null)
            return
        }
        val adapter = resolveAdapter() ?: return
        if (isLoggable(this, Log.DEBUG)) {
            val work = if (SdkBase.isUiThread()) "UI" else "BG"
            val bid = bidResponse?.take(40)?.replace("\n", "")?.plus("...").orEmpty()
            log(Log.DEBUG, this, "Load Ad [$unitId; \$${MediationHelpers.formatPrice(costPerMille)}; $work; $bid]")
        }
        startTime = System.currentTimeMillis()

        val loadedAd = try {
            loadWithAdapter(adapter)
        } catch (error: Throwable) {
            if (error is ActivityNotFoundException) {
                onLoadFailed(AdError2(
                    0,
                    "Required context (Activity) not found"
                ))
            } else {
                onLoadFailed(
                    CauseAdError(
                        "Adapter loader exception",
                        error
                    )
                )
            }
            return
        }
        // Called even for a null result; a failure reported inside loadWithAdapter has already
        // cleared the listener, so this call is skipped then.
        getLoadListener()?.onLoadStarted(this, loadedAd)
        if (loadedAd != null) {
            if (loadedAd is MediationAd) {
                applyDefaults(loadedAd)
            }
            if (loadedAd is AdLifecycle) {
                try {
                    loadedAd.attachContent(this)
                } catch (error: Throwable) {
                    if (error is ActivityNotFoundException) {
                        onLoadFailed(AdError2(0, "Required context (Activity) not found"))
                    } else {
                        onLoadFailed(CauseAdError("Loader Work exception", error))
                    }
                    return
                }
            }
            if (loadedAd is AdPostLoad) {
                SdkBase.runOnUiThread {
                    try {
                        // unitId is checked again when the posted block runs, so a loader emptied
                        // in between skips onPostLoad.
                        if (unitId.isNotEmpty()) loadedAd.onPostLoad(this)
                    } catch (e: ActivityNotFoundException) {
                        onLoadFailed(AdError2(0, "Required context (Activity) not found"))
                    } catch (e: Throwable) {
                        onLoadFailed(CauseAdError("Loader UI exception", e))
                    }
                }

            }
        }
    }

    /**
     * A live signal callback means signals are collected; otherwise the normal load is scheduled.
     * 'in_ui_signals' picks the thread, defaulting to the UI thread only for network 10.
     */
    override fun onAdapterInitialized() {
        val signal = signalRef.ref?.get()
        if (signal != null) {
            setSignalCallback(signal)
            // No fallback to scheduleLoad: resolveAdapter has already reported the failure, and it
            // reaches the signal callback just set.
            val adapter = resolveAdapter() ?: return
            val task = AdActionRunner(0, this, adapter, signal)
            val config = adapter.config
            if (config.getInt(if (config.networkId == 10) 1 else 0, "in_ui_signals") == 1) {
                SdkBase.runOnUiThread(task)
            } else {
                SdkBase.runInBackground(task)
            }
        } else {
            scheduleLoad()
        }
    }

    /**
     * With a signal callback, the failure goes there and the callback is cleared. Otherwise the
     * load listener gets it, after a stored loss URL is sent, unless it still holds the literal
     * ${AUCTION_LOSS} placeholder, and after a code 10 from a non-core source is reworded as a
     * configuration error.
     */
    override fun onLoadFailed(error: AdError2) {
        val signal = signalRef.ref?.get()
        if (signal != null) {
            super.onLoadFailed(error)
            // Cleared before onFailure so the callback fires only once.
            setSignalCallback(null)
            try {
                signal.onFailure(error)
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                log(Log.ERROR, this, "Signal failure ${Log.getStackTraceString(e)}")
            }
            return
        }
        super.onLoadFailed(error)
        val listener = getLoadListener()
        // The queue is still drained so a late failure does not stall the requests behind this
        // one.
        if (listener == null) {
            log(Log.ERROR, this, "Ad load failure after request completed")
            drainLoadQueue(null, null)
            return
        }
        val errorCode = error.code
        if (errorCode != 8) {
            // Error code 8 keeps the load listener
            setListener(null)
        }
        // Send loss notice for the failed content
        val lossUrl = synchronized(lock) { extras?.remove("cas_loss_url") }
        // Removed under the lock, so each stored URL is sent at most once.
        if (lossUrl != null) {
            val url = lossUrl.toString()
            if (!url.contains("\${AUCTION_LOSS}")) {
                log(Log.VERBOSE, this, "Loss notice on load content failed")
                val request = Request.Builder()
                request.url(url)
                with(HttpUtils) { request.addUserAgent() }
                HttpCallTask(request, this, 0).run()
            }
        }
        try {
            var result = error
            val mediation = mediation
            if (mediation != null) {
                val source = mediation.source
                // Example: code 10 from a source with id 5 whose label does not end in 'Core'
                // becomes 'Invalid configuration <name>: ...'; source id 33 or a 'Core' label
                // keeps the original error.
                if (errorCode == 10
                    && source.id != 33
                    && !mediation.label.endsWith("Core")
                ) {
                    result = AdError2(
                        10,
                        "Invalid configuration ${source.name}: ${error.message} Please contact support with CAS ID for assistance."
                    )
                }
            }
            listener.onAdFailed(this, result)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "Load failure ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Returns the cached adapter, or asks the mediation source for one and caches it. No source or
     * no adapter fails with a cause error; InvalidAdapter fails with code 7. Callers just return
     * on null, since the failure has already been reported.
     */
    fun resolveAdapter(): BaseMediationAdapter? {
        val adapter = adapter
        if (adapter != null) return adapter
        val source = mediation?.source
        val newAdapter = source?.getAdapter(true)
        if (newAdapter == null) {
            onLoadFailed(CauseAdError(
                "Not set required info to load ad",
                Error()
            ))
            return null
        }
        if (newAdapter === InvalidAdapter) {
            onLoadFailed(AdError2(7, null))
            return null
        }
        this.adapter = newAdapter
        return newAdapter
    }

    /**
     * Mediation settings win over the base class values; the unit id and placement lookups both go
     * through here.
     */
    override fun findValue(key: String): Any? {
        val data = mediation?.findValue(key)
        if (data != null) return data
        return super.findValue(key)
    }

    override val placement: String?
        get() = findValue("cas_placement")?.toString()

    override fun asNativeRequest(): AdRequest3 = this as AdRequest3

    override fun asInterstitialAdRequest(): InterstitialAdRequest = this as InterstitialAdRequest

    open fun isSizeCompatible(request: AdContentLoader): Boolean = true

    /**
     * Delivers signals once: the callback is cleared before onSuccess, so a later failure or
     * repeat finds nothing. Newlines are replaced only in the log line; the json is passed on
     * unchanged.
     */
    override fun onSignalsCollected(json: String) {
        cancelTimeout()
        val listener = signalRef.ref?.get()
        if (listener != null) {
            setSignalCallback(null)
            if (isLoggable(this, Log.DEBUG)) {
                log(
                    Log.DEBUG,
                    this,
                    "Signals [${getElapsedTime()} ms]: ${json.replace('\n', ' ')}"
                )
            }
            try {
                listener.onSuccess(json)
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                log(Log.ERROR, this, "Signal success ${Log.getStackTraceString(e)}")
            }
        } else {
            log(Log.WARN, this, "Collect signals success but callback is lost")
        }
    }

    /**
     * Builds a full-screen request for formats that are neither ad view nor native, and a banner
     * request otherwise, then copies the routing state. Listeners are not set here.
     */
    fun createCopy(): NativeAdRequest {
        val request: NativeAdRequest = if (!format.isAdView() && format != AdFormat.NATIVE) {
            FullScreenRequest(format, casId)
        } else {
            BannerRequest(format, casId)
        }
        request.copyFrom(this)
        request.unitId = unitId
        request.mediation = mediation
        request.adapter = adapter
        request.bidResponse = bidResponse
        request.costPerMille = costPerMille
        synchronized(lock) {
            request.extras = extras
        }
        return request
    }

    fun getLoadListener(): AdLoadListener? = listenerRef.ref?.get()

    fun setListener(listener: AdLoadListener?) {

        listenerRef.ref =
            if (listener == null) null else WeakReference<AdLoadListener>(listener)
    }

    /**
     * Stored weakly like the load listener; the signal paths pass null to mark the callback as
     * used.
     */
    fun setSignalCallback(listener: SignalData?) {
        signalRef.ref =
            if (listener == null) null else WeakReference<SignalData>(listener)
    }

    fun finalize() {
    }

    /**
     * Advances the per-format queue that the main adapter for casId keeps, creating it on first
     * use. With an error on a format that is not an ad view, every pending request fails.
     * Otherwise the call removes nativeQueue from the waiting list. If this request is active, or
     * none is, the next pending loader with a live AdContentBase listener starts in the
     * background. A call from a request that is not active only removes it from pending.
     */
    fun drainLoadQueue(nativeQueue: AdContentBase?, error: AdError2?) {
        // No main adapter for casId means there is no queue, so nothing happens.
        val mainAdapter = AdapterRegistry.findAdapter(casId) ?: return
        val adFormat = format
        val loadQueue = mainAdapter.queues[adFormat.index]
            ?: CreativeLoadQueue().also { mainAdapter.queues[adFormat.index] = it }

        // With an error, full-screen and native queues are emptied at once. The old queues are
        // swapped out under the lock, and onLoadFailed runs after the lock is released, so failing
        // requests never call back while it is held.
        if (error != null && !format.isAdView()) {
            // Fail all pending requests at once
            val getQueue = synchronized(loadQueue.lock) {
                val pending = loadQueue.pendingQueue
                loadQueue.pendingQueue = ArrayDeque()
                val waiting = loadQueue.nativeQueue
                loadQueue.nativeQueue = ArrayList()
                loadQueue.activeRequest = null
                Pair(pending, waiting)
            }
            for (request in getQueue.first) {
                request.onLoadFailed(error)
            }
            // Waiting entries are dropped without a callback.
            getQueue.second.clear()
            return
        }

        synchronized(loadQueue.lock) {
            nativeQueue?.let {
                loadQueue.nativeQueue.remove(it)
            }
            // Only the active request advances the queue
            val activeRequest = loadQueue.activeRequest
            if (activeRequest == null || this === activeRequest) {
                loadQueue.activeRequest = null
                var nextRequest: AdContentBase? = null
                var requestLoader: AdContentLoader? = null
                // Loaders whose listener is gone or is not an AdContentBase are removed and never
                // called. Example: pending [A with no listener, B] drops A and makes B active.
                while (!loadQueue.pendingQueue.isEmpty() && nextRequest == null) {
                    requestLoader = loadQueue.pendingQueue.removeFirst()
                    nextRequest = requestLoader.getLoadListener() as? AdContentBase
                }
                if (nextRequest != null) {
                    loadQueue.activeRequest = requestLoader
                    log(Log.VERBOSE, nextRequest, "Load queue continue, left ${loadQueue.pendingQueue.size}")
                    SdkBase.runInBackground(Runnable {
                        loadQueue.executeNative(nextRequest)
                    })
                    return
                }
                log(Log.VERBOSE, this, "Load queue done")
                // With nothing left pending, the waiting list is cleared as well.
                loadQueue.nativeQueue.clear()
                return
            }
            log(Log.VERBOSE, this, "Load queue completed not active request")
            loadQueue.pendingQueue.remove(this)
        }
    }
}
