/*
 * Builds Google Mobile Ads requests from a mediation request and maps Google load errors to
 * AdError2. It also turns impressions and paid events into revenue fields on a BannerAdController.
 * buildAdRequest runs before a load; when given a holder, it may register a GoogleAdLoadBridge in
 * GoogleAdsRegistry and hand it to that holder. reportImpression and updateRevenue are called from
 * AdEventForwarder, and both report through the listener's onAdRevenuePaid.
 */
package com.velvovik.adapters.google

import android.os.Bundle
import com.velvovik.adapters.google.core.GoogleAdLoadBridge
import com.velvovik.adapters.google.core.GoogleAdsRegistry
import com.velvovik.adapters.google.core.GoogleRequestHolder
import com.velvovik.adapters.google.core.CASBridge
import com.velvovik.adapters.google.wrapper.GoogleAdAdapter
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import jm.q_2
import ads.AdError2
import settings.AdConfig
import java.lang.ref.WeakReference

/**
 * Extras for AdMobAdapter are collected in one bundle, which is attached only if it ends up
 * non-empty.
 */
internal fun AdRequest2.buildAdRequest(holder: GoogleRequestHolder?):
        AdRequest = AdRequest.Builder().also { builder ->
    val internalExtras = Bundle(6)
    val bidResponse = bidResponse
    // Bid data is added when there is no holder or when a bid response exists: query info type,
    // adaptive or inline banner size, and the ad string. An empty bid response still adds the
    // extras but no ad string.
    if (holder == null || bidResponse != null) {
        getExtra("query_info_type")?.let {
            internalExtras.putString("query_info_type", it)
        }
        if (format.isBanner() && this is BannerRequest) {
            if (getAdSize().isAdaptive()) {
                internalExtras.putInt("adaptive_banner_w", getAdSize().width)
                internalExtras.putInt("adaptive_banner_h", getAdSize().height)
            } else if (getAdSize().isInline()) {
                internalExtras.putInt("inlined_adaptive_banner_w", getAdSize().width)
                internalExtras.putInt("inlined_adaptive_banner_h", getAdSize().height)
            }
        }
        if (bidResponse != null && bidResponse.isNotEmpty()) {
            builder.setAdString(bidResponse)
        }
    }
    getExtra("gad_request_agent")?.let { builder.setRequestAgent(it) }
    getExtra("placement_req_id")?.let { internalExtras.putString("placement_req_id", it) }
    // hasConsent() is compared with false, so an unknown (null) consent adds nothing and only an
    // explicit refusal sets npa to 1. Likewise, rdp is set only when restricted processing is
    // known.
    if (privacy.hasConsent() == false) internalExtras.putString("npa", "1")
    privacy.isRestrictedDataProcessing()?.let { internalExtras.putInt("rdp", if (it) 1 else 0) }

    AdConfig.targeting.keywords?.let {
        for (keyword in it) builder.addKeyword(keyword)
    }
    AdConfig.targeting.contentUrl.let {
        // Content URLs that are empty, or 512 characters or longer, are left out.
        if (it != null && it.isNotEmpty() && it.length < 512)
            builder.setContentUrl(it)
    }

    if (!internalExtras.isEmpty)
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, internalExtras)

    // When the q_2.v check on the network id passes and a holder exists, a fresh id from the
    // registry counter keys a new GoogleAdLoadBridge. The same id is sent as cas_core_code in the
    // CASBridge extras, and the holder keeps the bridge. Otherwise the request gets a 15 second
    // HTTP timeout.
    if (q_2.v(getNetworkId(), "Core", false) && holder != null) {
        val size = if (format.isBanner()) asBannerRequest().getAdSize() else null
        val id = GoogleAdsRegistry.requestCounter.incrementAndGet()
        val bridge = GoogleAdLoadBridge(id, format, size)
        GoogleAdsRegistry.requests.put(id, bridge)
        val extras = Bundle()
        extras.putInt("cas_core_code", id)
        builder.addNetworkExtrasBundle(CASBridge::class.java, extras)
        holder.setRequest(bridge)
    } else {
        builder.setHttpTimeoutMillis(15000)
    }
}.build()

/**
 * A com.velvovik cause takes precedence over the top-level code.
 */
internal fun LoadAdError.toAdError(): AdError2 {
    // Example: a cause in the com.velvovik domain with code 9 yields NETWORK_ERROR even when the
    // top-level code is 3.
    cause?.let {
        if (it.domain == "com.velvovik") {
            return when (it.code) {
                3 -> AdError2.NO_FILL
                9 -> AdError2.NETWORK_ERROR
                else -> AdError2(it.code, it.message)
            }
        }
    }
    // Google Mobile Ads load error codes
    return when (code) {
        // Code 1 is an invalid request. It becomes code 0 when q_2.m returns true for the message
        // and the quoted text, and code 10 otherwise.
        1 -> AdError2(
            if (q_2.m(message, "Missing required \"js\" parameter.", false)) 0 else 10,
            message
        )
        2 -> AdError2.NETWORK_ERROR
        3, 9 -> AdError2.NO_FILL
        // App id missing (8), request id mismatch (10) and invalid ad string (11) all become code
        // 10, keeping the message.
        8, 10, 11 -> AdError2(10, message)
        else -> AdError2(0, message)
    }
}

/**
 * With a wrapper, revenue is copied from it and reported at once. Without one, a controller
 * already at precision 1 is reported immediately. In addition, any controller with a listener gets
 * a report after GoogleAdsRegistry.impressionDelay.
 */
internal fun reportImpression(ad: BannerAdController, wrapper: GoogleAdAdapter?) {
    if (wrapper != null) {
        updateRevenue(ad, null, wrapper)
        return
    }
    if (ad.revenuePrecision == 1)
        ad.listener?.onAdRevenuePaid(ad)
    if (ad.listener == null) return
    // The delayed task holds only a weak reference, so if the controller is collected before the
    // delay ends, no report is made.
    val weakAd = WeakReference(ad) // Prevent memory leak
    SdkBase.runDelayed(GoogleAdsRegistry.impressionDelay) {
        val target = weakAd.get()
        if (target != null)
            target.listener?.onAdRevenuePaid(target)
    }
}

internal fun updateRevenue(ad: BannerAdController, value: AdValue?, wrapper: GoogleAdAdapter?) {
    // A wrapper takes precedence over value: its precision, CPM and creative id are copied as they
    // are.
    if (wrapper != null) {
        val source = wrapper.ad
        ad.revenuePrecision = source.revenuePrecision
        ad.costPerMille = source.costPerMille
        ad.creativeId = source.creativeId
    } else if (value != null) {
        // AdValue precision type: 1 is estimated, 3 is precise
        val valuePrecision = when (value.precisionType) {
            // Example: 1,500,000 micros in USD with precise type 3 gives precision 1 and
            // costPerMille 1500.0 (1.50 per impression times 1000). Publisher-provided type 2, or
            // an unknown type, becomes 0 and is rejected.
            1 -> 3
            3 -> 1
            else -> 0
        }
        // Values that are not in USD, or have zero precision, leave the earlier revenue fields
        // unchanged but are still reported below.
        if (value.currencyCode == "USD" && valuePrecision != 0) {
            ad.revenuePrecision = valuePrecision
            ad.costPerMille = value.valueMicros / 1000.0
            if (ServiceLocator.isDebugMode())
                ad.listener?.let { log(2, it, "(D) Refresh revenue " + value.valueMicros) }
        } else {
            ad.listener?.let {
                log(
                    5, it, "Invalid Ad value " + value.currencyCode +
                            " precision code " + valuePrecision
                )
            }
        }
    } else {
        ad.listener?.let { log(5, it, "Invalid internal logic: Ad value cannot be null") }
    }
    // Reached on every path, including rejected and null values.
    ad.listener?.onAdRevenuePaid(ad)
}
