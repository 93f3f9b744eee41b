package com.velvovik.mediation.core

import android.view.View
import com.velvovik.internal.content.ImpressionTracker
import com.velvovik.internal.mediation.AdSource
import com.velvovik.mediation.api.AdListener2

/** Base of a loaded view ad: tracks its impression once the view has been visible long enough. */
abstract class BannerAdController(override var sourceId: Int, override var unitId: String) : MediationAd2 {

    constructor() : this(33, "")

    override var costPerMille = 0.0

    /** Nonzero until the network says otherwise, so the loader applies the configured price (2, or 1 with a bid). */
    override var revenuePrecision = 2

    override var creativeId: String? = null

    override var extras: AdExtras? = null

    override val sourceName: String?
        get() = AdSource.getMediationById(sourceId).network

    private var currentListener: AdListener2? = null

    override val listener: AdListener2?
        get() = currentListener

    override fun setListener(listener: AdListener2?) {
        currentListener = listener
    }

    @JvmField
    var impressionTracker: ImpressionTracker? = null

    override val isExpired: Boolean
        get() = false

    override val logTag: String
        get() = listener?.logTag ?: "Banner"

    /** Starts watching view; onViewImpression follows once it has been visible. */
    fun trackImpression(view: View) {
        impressionTracker?.close()
        impressionTracker = ImpressionTracker(view, this)
    }

    open fun onViewImpression(view: View) {
        listener?.onAdShown(this)
    }

    /** Full-screen ads have no view. */
    override fun createView(request: BannerRequest, listener: AdListener2): View =
        throw UnsupportedOperationException("Screen ad cannot be shown as a view")

    override fun showScreen(listener: AdListener2) {
        listener.onAdShowFailed(this, ads.AdError2(0, "Banner ad cannot be shown as a screen"))
    }

    override fun destroy() {
        impressionTracker?.close()
        impressionTracker = null
        currentListener = null
    }
}
