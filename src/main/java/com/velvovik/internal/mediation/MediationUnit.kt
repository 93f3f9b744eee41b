/*
 * Wraps one ad network source as a single step in a mediation sequence, implementing the load
 * listener that its AdContentLoader reports back to. Load results change `state`, `ad` and
 * `error`, and then reach the owning MediationController through a weak reference via
 * setSourceActive. Failures set a penalty deadline in `request.startTime`, which shouldSkip checks
 * before the controller tries the unit again. prepareToPresent hands the loaded ad out, and
 * destroyAd releases it and resets the unit.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.ReferenceHolder
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.CauseAdError
import com.velvovik.internal.services.ServiceEvent
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.ConsumableAd
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.SingleAd
import com.velvovik.mediation.api.AdLoadListener as AdMediationApi
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase
import ads.AdError2
import java.lang.ref.WeakReference

open class MediationUnit(
        @JvmField val data: MediationNetworkSource,
        @JvmField val request: AdContentLoader
) : AdMediationApi {

    override val logTag: String
        get() = "${handlerRef.ref?.get()?.logTag ?: "Unlinked"} > ${data.buildUnitName()}"

    /**
     * Holds one of the companion STATE_ values; isFinished relies on their numeric order.
     */
    var state = STATE_NONE

    /**
     * The getter falls back to the source id when no ad is loaded, and the setter writes only to a
     * loaded ad.
     */
    var sourceId: Int
        get() = ad?.sourceId ?: data.source.id
        set(value) {
            ad?.sourceId = value
        }

    val sourceName: String
        get() {
            val ad = ad
            if (ad != null) {
                val name = ad.sourceName
                if (name != null) return name
            }
            return data.source.let { it.displayName ?: it.name }
        }

    val isFinished: Boolean
        get() = state >= STATE_WORK
    @JvmField
    var ad: MediationAd? = null

    var error: AdError2? = null

    /**
     * True only when the state is below STATE_WORK and a non-expired ad is held, because a null ad
     * makes `ad?.isExpired == false` false.
     */
    open val isAvailable: Boolean
        get() = !isFinished && ad?.isExpired == false

    /**
     * Floor penalty in seconds, where -1 means it has not yet been read from the source settings.
     */
    private var penaltyCache = -1

    var costPerMille: Double
        get() = request.costPerMille
        set(value) {
            request.costPerMille = value
        }

    open var revenuePrecision: Int = 2

    /**
     * Set by the controller, for example in the Waterfall init, so the unit holds only a weak link
     * back to it.
     */
    val handlerRef = ReferenceHolder<WeakReference<MediationController>?>(null)

    /**
     * Leaves state at STATE_FAILED unless it is STATE_PREPARED, and stores in `request.startTime`
     * the time until which shouldSkip will pass over this unit; 0 means no penalty.
     */
    fun setError(newError: AdError2?, fatal: Boolean) {
        error = newError
        if (state != STATE_PREPARED) {
            state = STATE_FAILED
        }
        if (newError == null) {
            request.startTime = 0
            penaltyCache = -1
            return
        }
        val time = when (newError.code) {
            1 -> 0L

            2, 6 -> System.currentTimeMillis() + 10 * 60000

            8 -> System.currentTimeMillis() +
                    if (ServiceLocator.settings.isLongPenaltyEnabled()) 10 * 60000 else 10000

            9 -> System.currentTimeMillis() + 10000

            10 -> {
                SdkBase.runAsync(ServiceEvent(4, request.format, request.placement, data, newError))
                System.currentTimeMillis() + 10 * 60000
            }

            // Base offset by floor penalty in seconds
            else -> if (!fatal && newError !is CauseAdError) {
                if (penaltyCache == -1) {
                    penaltyCache = getFloorPenalty()
                }
                if (penaltyCache != 0) {
                    penaltyCache += penaltyCache / 3
                    if (penaltyCache > 500) {
                        penaltyCache = 500
                    }
                    penaltyCache * 1000L + System.currentTimeMillis()
                } else 0L
            } else {
                System.currentTimeMillis() + 10 * 60000
            }
        }
        request.startTime = time
    }

    protected open fun getFloorPenalty(): Int {
        return data.source.settings.getInt(30, "floor_penalty_sec")
    }

    /**
     * Code 8 keeps any ad already loaded, and every other code destroys it first; destroyAd clears
     * `error`, so setError has to run after it.
     */
    override fun onAdFailed(request: AdRequest2, error: AdError2) {
        if (error.code != 8) {
            destroyAd()
        }
        setError(error, false)
        val handler = handlerRef.ref?.get()
        if (handler == null) {
            log(Log.WARN, "Response Handler not set")
            return
        }
        handler.setSourceActive(this, false)
    }

    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {

        // Reset error with penalty floor
        setError(null, false)

        // The unit itself is not kept as its own loaded ad
        this.ad = if (ad === this) null else ad

        // Reset penalty floor
        penaltyCache = -1

        val handler = handlerRef.ref?.get()
        if (handler == null) {
            log(Log.WARN, "Response Handler not set")
            return
        }
        handler.setSourceActive(this, true)
    }

    /**
     * While a load is running, the loader's timeout restarts at floor_timeout seconds, which is
     * 10000 ms with the default of 10.
     */
    override fun onLoadStarted(contentLoader: AdContentLoader, adListener: LoadedAd?) {
        loadedAd = adListener
        (adListener as? ConsumableAd)?.canShow = false
        if (state == STATE_WORK) {
            request.cancelTimeout()
            SdkBase.postDelayed(
                    1000 * data.source.settings.getInt(10, "floor_timeout"),
                    request
            )
        }
    }

    fun destroy() {
        destroyAd()
    }

    var loadedAd: LoadedAd? = null

    /**
     * `ad` is cleared before destroy() runs, so any callback during it sees no ad. AssertionError
     * propagates, while every other throwable is only logged.
     */
    open fun destroyAd() {
        ad?.let { ad ->
            val tag = "Destroy ${if (ad is BiddableAd) "Bid" else "Ad"}"
            if (isLoggable(Log.VERBOSE)) {
                log(Log.VERBOSE, "${ad.sourceName}: $tag")
            }
            this.ad = null
            try {
                ad.destroy()
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                log(Log.ERROR, "On Destroy ad " + Log.getStackTraceString(e))
            }
        }
        state = STATE_FAILED
        error = null
        request.cancelTimeout()
    }

    /**
     * Skipped units cover three cases: a SingleAd still in use, a unit in STATE_WORK or
     * STATE_PREPARED, and a unit under an unexpired penalty. For example, startTime set 40000 ms
     * ahead is skipped until that deadline passes.
     */
    fun shouldSkip(): Boolean {
        if (state == STATE_SKIPPED) {
            val ad = ad as? SingleAd
            if (ad == null || !ad.canUse()) {
                destroyAd()
                return false
            }
            if (isLoggable(Log.VERBOSE)) {
                log(Log.VERBOSE, ad.sourceName + ": Skipped as Single Ad in use")
            }
            return true
        } else if (isFinished) {
            return true
        }

        val skipTime = request.startTime
        if (skipTime == 0L) {
            return false
        }
        val remainingTime = skipTime - System.currentTimeMillis()
        if (remainingTime <= 0) {
            return false
        }
        log(Log.VERBOSE, "Skipped with penalty $remainingTime ms")
        return true
    }

    /**
     * A SingleAd stays referenced under STATE_SKIPPED, so the unit is skipped while that ad is
     * usable. Any other ad is handed off and forgotten.
     */
    open fun prepareToPresent(): MediationAd? {
        val ad = ad
        if (ad != null) {
            val tag = "Prepare Ad"
            if (isLoggable(Log.VERBOSE)) {
                log(Log.VERBOSE, ad.sourceName + ": $tag to present")
            }
        }
        if (ad is SingleAd) {
            state = STATE_SKIPPED
        } else {
            this.ad = null
            state = STATE_FAILED
        }
        error = null
        request.bidResponse = null

        return ad
    }

    companion object {
        // Unit states
        const val STATE_NONE = 1
        const val STATE_FAILED = 2
        const val STATE_WORK = 10
        const val STATE_SKIPPED = 11
        const val STATE_PREPARED = 16
    }

}
