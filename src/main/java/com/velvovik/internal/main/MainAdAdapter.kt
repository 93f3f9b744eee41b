package com.velvovik.internal.main

import ads.AdError2
import android.util.Log
import com.velvovik.internal.bidding.BidAdBase
import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.bidding.BiddingAdUnit
import com.velvovik.internal.bidding.BiddingGroup
import com.velvovik.internal.bidding.ExchangeBidRequest
import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.internal.content.CreativeLoadQueue
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.screen.FullScreenRequest
import com.velvovik.internal.mediation.ComparatorAdapter
import com.velvovik.internal.mediation.InvalidAdapter
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.mediation.MediationUnit
import com.velvovik.internal.mediation.ScoreComparator
import com.velvovik.internal.mediation.Waterfall
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.AppOpenRequest
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.mediation.core.BidExtras
import com.velvovik.mediation.core.CoreNativeRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.mediation.core.BannerRequest as CoreBannerRequest

/**
 * The adapter of the mediation itself for one CAS id: config, load queues and auctions per format.
 * Its init takes the config (AdapterLoader) and then starts each network in it; its load hands the
 * format's auction to the loader.
 */
class MainAdAdapter(val casId: String) : BaseMediationAdapter() {

    val loader = AdapterLoader(casId)

    val mainContext: AdapterLoader
        get() = loader

    /** The SDK initialization started for this CAS id, null before it. */
    var initTask: Runnable? = null

    /** The public manager of this CAS id. */
    var manager: u9.AdManager? = null

    val queues = arrayOfNulls<CreativeLoadQueue>(7)

    /** The auction of each format, built from the config. */
    val formatManagers = arrayOfNulls<MediationRequest>(7)

    @Volatile
    private var configured = false

    override val isInitialized: Boolean
        get() = configured

    override val adapterVersion: String
        get() = "4.5"

    /** Takes a config; the requests waiting for initialization go on, then each network starts. */
    fun applyConfig(config: AdapterConfig) {
        loader.config = config
        // The consent step takes its platform and privacy policy from the config; a flow asked for before runs now.
        ServiceLocator.consentManager.configure(loader)
        ServiceLocator.consentManager.runWaitingFlow()
        for (format in AdFormat.entries) {
            formatManagers[format.index] = buildAuction(format, config)
        }
        configured = true
        this.config.onInitSuccess()
        // Each network once: its adapter is created and initialized; an absent one is reported.
        for (network in config.sources.distinctBy { it.source }) {
            val adapter = network.source.createAdapter(true)
            if (adapter === InvalidAdapter) continue
            if (adapter.config.mediation == null) adapter.config.mediation = network
            adapter.config.requestInit(casId, null)?.initAds()
        }
    }

    override fun initAds(request: AdRequest3) {
        if (configured) (request as AdapterInitializer).onInitSuccess()
        else if (loader.load()) applyConfig(loader.config)
        // Code 0: AdapterInitializer tries again after a minute.
        else (request as AdapterInitializer).onLoadFailed(AdError2(0, "Mediation config not available"))
    }

    /**
     * The auction of format: the networks with a positive weight for it, those labelled "Bid..." as
     * bidding units and the others as the waterfall, highest configured price first.
     */
    private fun buildAuction(format: AdFormat, config: AdapterConfig): MediationRequest? {
        val weights = config.weights[format.index] ?: return null
        val prices = config.prices[format.index]
        val bids = ArrayList<BidAdBase>()
        val places = ArrayList<MediationUnit>()
        config.sources.forEachIndexed { i, network ->
            if ((weights.getOrNull(i) ?: 0f) <= 0f) return@forEachIndexed
            if (network.label.startsWith("Bid")) {
                val loader = BidRequestBuilder(format, casId).also { it.mediation = network }
                // A network that fetches its own bids keeps them on the client; the others bid with their
                // signals on the exchange that the entry's "bid_endpoint" names.
                bids.add(if (network.source.createAdapter(true) is BidExtras) BiddingAdUnit(network, loader)
                    else ExchangeBidRequest(network, loader, network.getString("bid_endpoint").orEmpty()))
            } else {
                val request = if (format.isAdView()) BannerRequest(format, casId) else FullScreenRequest(format, casId)
                request.mediation = network
                request.costPerMille = prices?.getOrNull(i)?.toDouble() ?: 0.0
                places.add(MediationUnit(network, request))
            }
        }
        if (bids.isEmpty() && places.isEmpty()) return null
        val byPrice = ComparatorAdapter(ScoreComparator())
        places.sortWith { a, b -> byPrice.compare(a.request, b.request) }
        log(Log.DEBUG, this, "${format.label}: ${bids.size} bidding, ${places.size} waterfall units")
        return MediationRequest(format, BiddingGroup(bids.toTypedArray(), 0), Waterfall(places.toTypedArray(), true), 0, false)
    }

    private fun auction(request: AdRequest2): LoadedAd? =
        formatManagers[request.format.index] ?: null.also {
            request.onError(AdError2(3, "No networks for ${request.format.label} in the config"))
        }

    override fun loadAd(request: CoreBannerRequest) = auction(request)

    override fun loadAd(request: InterstitialRequest) = auction(request)

    override fun loadAd(request: RewardedRequest) = auction(request)

    override fun loadAd(request: AppOpenRequest) = auction(request)

    override fun loadAd(request: AdRequest3) = auction(request as AdRequest2)

    override fun loadAd(request: CoreNativeRequest) = auction(request)
}
