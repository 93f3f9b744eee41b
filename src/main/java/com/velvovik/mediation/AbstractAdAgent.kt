/*
 * Base for ad agents that take all their state from an AdContentLoader. attachContent stores the
 * loader and its mediation source, maps the loader's format index to an AdType, copies cost and
 * revenue precision, and only then calls the subclass's loadAd. Names come from the network
 * source, the listener is held weakly, and display only binds the listener, leaving rendering to
 * getView.
 */
package com.velvovik.mediation

import android.util.Log
import ads.AdType
import android.app.Activity
import android.view.View
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.MappedUnitContent
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.AdExtras
import com.velvovik.mediation.core.AdLifecycle
import com.velvovik.mediation.core.AdPresenter
import com.velvovik.mediation.core.AdViewFactory
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.sdk.nativead.NativeAdView
import java.lang.ref.WeakReference

@Suppress("unused")
abstract class AbstractAdAgent : MediationAd2, AdViewFactory, AdPresenter, MediationAd, AdLifecycle, AdMediationBase {

    /**
     * content, network and format are set only by attachContent, so reading sourceId, sourceName
     * or logTag before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var content: AdContentLoader
        private set

    protected lateinit var network: MediationNetworkSource
        private set

    protected lateinit var format: AdType
        private set

    /**
     * Values passed to these setters are ignored: the source id always comes from network and the
     * unit id is always empty.
     */
    final override var sourceId: Int
        get() = network.source.id
        set(value) {
    }

    final override val sourceName: String?
        get() {
        val source = network.source
        return source.displayName ?: source.name
    }

    final override var unitId: String
        get() = ""
        set(value) = Unit

    /**
     * For example, a loader with no log tag of its own and format Banner gives "Banner > "
     * followed by the network's unit name.
     */
    final override val logTag: String
        get() {
        return "${content.logTag ?: format.name} > ${network.buildUnitName()}"
    }

    final override var costPerMille: Double = 0.0

    final override var revenuePrecision: Int = 0

    final override var creativeId: String? = null

    private var agentExtras: MappedUnitContent? = null

    /**
     * The setter casts, so extras that are not MappedUnitContent throw ClassCastException.
     */
    final override var extras: AdExtras?
        get() = agentExtras
        set(extras) {
        this.agentExtras = extras as MappedUnitContent?
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener or it may be collected
     * and listener turns null.
     */
    private var listenerRef: WeakReference<AdListener2>? = null

    final override val listener: AdListener2?
        get() = listenerRef?.get()

    final override fun setListener(listener: AdListener2?) {
        listenerRef = if (listener != null) {
            WeakReference(listener)
        } else null
    }

    final override fun attachContent(loader: AdContentLoader) {
        this.content = loader
        // A loader without a mediation source leaves network as it was, or uninitialized on the
        // first call.
        loader.mediation?.let {
            network = it
        }

        format = when (loader.format.index) {
            0, 5, 6 -> AdType.Banner
            1 -> AdType.Interstitial
            2 -> AdType.Rewarded
            3 -> AdType.AppOpen
            4 -> AdType.Native
            else -> AdType.None
        }
        costPerMille = loader.costPerMille
        revenuePrecision = if (loader.bidResponse != null) 1 else 2

        // loadAd runs last so the subclass sees content, network, format and cost already set.
        loadAd()
    }

    abstract fun loadAd()

    fun isReady(): Boolean = false

    final override val isExpired: Boolean
        get() {
        return !isReady()
    }

    
    // Banner

    final override fun createView(request: BannerRequest, listener: AdListener2): View {
        setListener(listener)
        var view = getView()
        (view as? NativeAdView)?.renderer?.ad?.setListener(listener)

        // onAdLoaded fires before the view is returned, so getView is read again afterwards, and a
        // null result there throws NullPointerException.
        listener.onAdLoaded(this)

        view = getView()
        if (view == null) throw NullPointerException()
        return view
    }

    abstract fun getView(): View?

    final override fun destroy() {
        log(Log.VERBOSE, this, "Destroy Ad Agent")
        setListener(null)
    }

    final override fun showScreen(listener: AdListener2) {
        // Without an activity the listener is not stored and nothing else happens.
        if (listener.getActivity(this) == null)
            return
        setListener(listener)
    }


    // No-op by default.
    fun attach(activity: Activity) {
    }
}
