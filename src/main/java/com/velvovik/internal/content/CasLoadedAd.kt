/*
 * Wraps an ad loaded from a mediation network as a public ad instance, deriving revenue, precision
 * and source details from a MediationAd and keeping them current. The constructor copies the ad's
 * figures, caches the ad and posts a load event with latency and load mode. Later, onShown and
 * onBidUpdate each run their body at most once, guarded by bits in flags. onShown refreshes the
 * figures only when no bid update has run, and may trigger onBidUpdate itself. Both paths rebuild
 * state through updateCost and updateExtras.
 */
package com.velvovik.internal.content

import android.util.Log
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.services.AdIssueReport
import com.velvovik.internal.services.CachedAd
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdInstance
import com.velvovik.sdk.base.SdkBase
import org.json.JSONArray
import com.velvovik.internal.content.MappedUnitContent
import com.velvovik.mediation.AdMediationBase as AdLoadContext
import ads.AdRevenue
import kotlin.math.round as rint

/**
 * Ad loaded from a mediation network, holding its revenue and source details.
 */
class CasLoadedAd(
    ad: MediationAd,
    request: NativeAdRequest,
    loadMode: Int
) : AdInstance, AdRevenue {

    /**
     * Resolved first: construction throws IllegalArgumentException when no main adapter is
     * registered for the request's CAS Id, so nothing is cached or reported for that ad.
     */
    val mainContext = (AdapterRegistry.findAdapter(request.casId)
        ?: throw IllegalArgumentException(
            "Required Main ad adapter for CAS Id `${request.casId}` is not created yet"
        )).mainContext
    override val format = request.format
    val casId = request.casId
    override val placement: String? = request.placement
    /**
     * Bit set used by markFlag: 0x1 records that onShown ran and 0x2 that onBidUpdate ran, so each
     * body executes once.
     */
    var flags: Int = 0

    var source: AdSource = AdSource.none
    var bidId: String? = null
    override var sourceTag: String = "cas"
        private set
    /**
     * Uppercased leading letters of a bid label, set only by updateExtras and appended to
     * sourceName.
     */
    private var networkPrefix: String? = null

    private var unitId: String? = null
    override var creativeId: String? = null
        private set
    override var revenuePrecision: Int = 0
        private set
    override var revenue: Double = 0.0
        private set
    override var costPerMille: Double = 0.0
        private set

    init {
        revenuePrecision = ad.revenuePrecision
        unitId = ad.unitId
        creativeId = ad.creativeId
        updateCost(ad)
        updateExtras(ad)

        // Keep the mediation ad cached for 3 hours
        val adCache = ServiceLocator.adCache
        val cachedAd = CachedAd(ad, System.currentTimeMillis() + 10800000)
        synchronized(adCache.lock) {
            adCache.ads.add(cachedAd)
        }

        // The event is built only when stats returns one; its body gets the time elapsed since the
        // request started and, for load modes 0 to 3, a one-letter load_mode, while any other mode
        // leaves that field out.
        val event = mainContext.stats.createEvent(2)
        if (event != null) {
            event.attach(this, null)
            val latency = request.getElapsedTime()
            val json = event.body
            json.name("latency")
            json.value(latency)
            val mode = when (loadMode) {
                0 -> "M"
                1 -> "A"
                2 -> "R"
                3 -> "I"
                else -> null
            }
            if (mode != null) {
                event.body.name("load_mode")
                event.body.value(mode)
            }
            SdkBase.post(event)
        }
    }

    /**
     * Revenue precision converted to the public precision values.
     */
    override val adRevenuePrecision: Int
        get() = when (revenuePrecision) {
            // Internal precision 0 maps to public 2, 1 stays 1, and any other value becomes 0.
            0 -> 2
            1 -> 1
            else -> 0
        }

    /**
     * costPerMille keeps the network's raw CPM, while revenue is that CPM times the conversion
     * rate (used only when config flag 0x200 is set, else 1) rounded to three decimals; e.g. CPM
     * 1.23456 at rate 1 gives round(1234.56)/1000 = 1.235. A negative CPM zeroes both.
     */
    private fun updateCost(ad: MediationAd) {
        costPerMille = ad.costPerMille
        revenue = if (ad.costPerMille < 0) {
            costPerMille = 0.0
            0.0
        } else {
            val settings = mainContext.config
            var coef = if ((settings.flags and 0x200) == 0x200) {
                settings.currencyConversionRate
            } else 1f
            rint(ad.costPerMille * coef * 1000.0) / 1000.0
        }
    }

    /**
     * Sets the given bits and reports whether they were all set already, so callers can return
     * early on a repeat.
     */
    fun markFlag(positive: Int): Boolean {
        if ((flags and positive) == positive) return true
        flags = flags or positive
        return false
    }

    fun onBidUpdate(ad: MediationAd, ctx: AdLoadContext): Boolean {
        if (markFlag(0x2)) return false
        var error = 0
        val extras = ad.extras
        val mediationContext = mainContext
        if (extras != null) {
            // The billing extra is removed before it runs, so a later read of the same extras
            // cannot run it again.
            val captionText = extras.getValue("cas_bid_bill")
            if (captionText != null) {
                extras.setExtra(null, "cas_bid_bill")
                if (isLoggable(ctx, Log.VERBOSE)) {
                    log(Log.VERBOSE, ctx, "${ad.sourceName}: Post billing notice")
                }
                SdkBase.execute(captionText as Runnable)
            }
            // When the bid price was unknown, the new CPM is written into the format's price
            // history at each configured source index whose network matches and whose label ends
            // in Bid; an index outside the history is logged instead.
            if (extras.getValue("cas_bid_unknown") == 1) {
                val price = ad.costPerMille.toFloat()
                val sourceId = ad.sourceId
                val format = this.format
                val size = mediationContext.config.sources.size
                for (index in 0 until size) {
                    val bidSource = mediationContext.config.sources[index]
                    if (bidSource.source.networkId == sourceId && bidSource.label.endsWith("Bid")) {
                        val buff = mediationContext.config
                        val history = buff.prices[format.index]
                        if (history != null && index < history.size) {
                            history[index] = price
                        } else log(Log.ERROR, ServiceLocator, "Invalid CPM update for $format with index $index")
                    }
                }
            }
        }
        val pastRevenue = costPerMille
        val currentSource = source
        // optInt falls back to -2 for list entries that are not numbers.
        val irldExceptions = mediationContext.config.getValue("ignore_fresh_irld_sc") as? JSONArray
        val sourceId = currentSource.id
        // Listed sources, or network 30 without a list, keep the previous revenue
        val isExcept = if (irldExceptions != null && irldExceptions.length() > 0) {
            var isExcept = false
            for (i in 0 until irldExceptions.length()) {
                if (sourceId == irldExceptions.optInt(i, -2)) {
                    isExcept = true
                    break
                }
            }
            isExcept
        } else currentSource.networkId == 30 && sourceId != 61
        if (isExcept) {
            // For an excepted source the incoming ad is rewritten with the old CPM and precision
            // while this instance keeps its fields, so the cache update below stores the old
            // figures.
            ad.costPerMille = pastRevenue
            ad.revenuePrecision = revenuePrecision
        } else {
            val nextRevenue = ad.costPerMille
            if (nextRevenue > 0) {
                // Flags a drop of more than a fifth of the old CPM: past 1.0 and next 0.7 gives
                // 0.3 > 0.2, so bit 0x20 is set.
                if ((pastRevenue - nextRevenue) > pastRevenue * 0.2) {
                    error = error or 0x20

                    if (isLoggable(ctx, Log.DEBUG)) {
                        log(Log.DEBUG, ctx, "${ad.sourceName}: Revenue fell more than 20%")
                    }
                }
            } else {
                // A zero or negative CPM is reported as undisclosed only when the ad's precision
                // is 0.
                if (ad.revenuePrecision == 0) {
                    error = error or 0x40
                    if (isLoggable(ctx, Log.WARN)) {
                        log(Log.WARN, ctx, "${ad.sourceName}: Revenue undisclosed")
                    }
                }
            }
            unitId = ad.unitId
            creativeId = ad.creativeId
            revenuePrecision = ad.revenuePrecision
            updateCost(ad)
            updateExtras(ad)
        }
        // Gets the CPM held before this update together with the refreshed instance.
        mediationContext.updateRevenue(this, pastRevenue)
        // An issue report is posted only when at least one error bit was set.
        if (error != 0) {
            SdkBase.post(AdIssueReport(error, casId, null,
                format, source.id, bidId))
        }
        ServiceLocator.adCache.update(ad)
        return true
    }

    override val logTag: String
        get() = format.label

    override val adId: String?
        get() = unitId

    /**
     * Id of the ad source.
     */
    override val sourceId: Int
        get() = source.id

    /**
     * A readable name of the ad source, followed by the bid network prefix when known.
     */
    override val sourceName: String
        get() {
            // With a prefix the name reads as the source name, a space, then the prefix.
            val prefix = networkPrefix
            if (prefix != null) {
                val descr = source.name
                return "$descr $prefix"
            }
            return source.name
        }

    /**
     * Bid network name from the bid extras, or null without a bid.
     */
    override val networkName: String?
        get() = bidId

    /**
     * Updates the source details of the ad using the provided MediationAd instance.
     *
     * @param ad The MediationAd instance containing extras.
     */
    private fun updateExtras(ad: MediationAd) {
        // Cleared on every call so a prefix from an earlier bid never survives an update.
        networkPrefix = null
        val extras = ad.extras
        // Without mapped unit extras there is no bid: the tag falls back to cas and the source is
        // looked up by the ad's source id.
        if (extras !is MappedUnitContent) {
            sourceTag = "cas"
            bidId = null
            source = AdSource.getMediationById(ad.sourceId)
        } else {
            val bid = extras.unitLabel
            bidId = bid
            sourceTag = extras.placement ?: "cas"
            // For source id 30 with a label holding no x, the prefix is the leading run of letters
            // uppercased: abc123 gives ABC, while a label starting with a non-letter or made only
            // of letters yields no prefix.
            if (ad.sourceId == 30 && !bid.contains('x')) {
                for (i in bid.indices) {
                    if (!bid[i].isLetter()) {
                        if (i != 0) {
                            networkPrefix = bid.substring(0, i).uppercase()
                        }
                        break
                    }
                }
            }
            source = extras.source
        }
    }

    fun onShown(ad: MediationAd, ctx: AdLoadContext): Boolean {
        if (markFlag(0x1)) return false

        // Figures are refreshed from the shown ad only when no bid update has run, so values set
        // by onBidUpdate are kept.
        if ((flags and 0x2) != 0x2) {
            unitId = ad.unitId
            creativeId = ad.creativeId
            revenuePrecision = ad.revenuePrecision
            updateCost(ad)
            updateExtras(ad)
        }

        val message = "Shown creative ${ad.creativeId} "
        if (isLoggable(ctx, Log.DEBUG)) {
            log(Log.DEBUG, ctx, "${ad.sourceName}: $message")
        }

        // When the source setting irld_on_show is 1, a bid update runs now; it does nothing if one
        // already ran.
        if (source.settings.getInt(0, "irld_on_show") == 1) {
            onBidUpdate(ad, ctx)
        }

        return true
    }
}
