/*
 * Test helper that creates one network adapter through AdSource, initialises it, collects its bid
 * signals, loads ads through request objects and shows them, recording each callback as a string
 * in events for tests to assert on. The driver itself is passed as the load listener, the signal
 * callback and the ad listener, so every callback lands on this one instance. Tests use it in
 * order: construct, init, then signals or a load, then showAndClose or showView on the ad that
 * load stored. The helpers rely on the adapter answering synchronously; signals fails with a null
 * error when no token has arrived by the time collectSignals returns.
 */
package com.velvovik.adapters

import ads.AdError2
import android.app.Activity
import android.util.Base64
import android.view.View
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.screen.FullScreenRequest
import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.api.AdLoadListener
import com.velvovik.mediation.api.SignalData
import com.velvovik.mediation.core.AdPresenter
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdViewFactory
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.nativead.NativeAssets
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives one network adapter as the SDK does: AdSource creates it by class name, its AdapterInitializer starts it,
 * loaders collect its signals and load through it, and the loaded ad reports to the listener that shows it.
 */
class AdapterDriver(name: String, id: Int) : AdLoadListener, SignalData, AdListener2 {
    val adapter: BaseMediationAdapter
    /**
     * Callback results in arrival order, such as "loaded", "failed <code>", "shown" or "closed".
     */
    val events = ArrayList<String>()
    /**
     * Set by onAdLoaded; each load clears it first, so after a failed load it stays null.
     */
    var ad: MediationAd? = null
    /**
     * The Base64 token last given to onSuccess.
     */
    private var signals: String? = null

    init {
        // The application is set before the adapter is created.
        ServiceLocator.contextService.application = RuntimeEnvironment.getApplication()
        // The adapter class name is built from name, so "Test" gives
        // com.velvovik.adapters.TestAdapter; the !! fails if no adapter is created.
        adapter = AdSource.register(AdSource(id, id, name, null, "com.velvovik.adapters.${name}Adapter")).createAdapter(true)!!
    }

    fun init(appId: String): Boolean {
        // appId must be set before init starts.
        adapter.config.appId = appId
        adapter.config.startAdapterInit()
        // Read right after init starts, so it is true only if initialisation finished during that
        // call.
        return adapter.isInitialized
    }

    /** The decoded bid token. */
    fun signals(): String {
        val loader = FullScreenRequest(AdFormat.INTERSTITIAL, "test")
        loader.setSignalCallback(this)
        adapter.collectSignals(loader)
        // signals!! throws unless onSuccess was called during collectSignals; the token is then
        // decoded from Base64 (NO_WRAP) into text.
        return String(Base64.decode(signals!!, Base64.NO_WRAP))
    }

    /**
     * Returns the same loader, so a test can keep using the request it loaded.
     */
    fun <T : AdContentLoader> load(loader: T, unitId: String, bid: String?): T {
        ad = null
        loader.unitId = unitId
        loader.bidResponse = bid
        loader.setListener(this)
        loader.loadWithAdapter(adapter)
        return loader
    }

    fun screen(format: AdFormat, unitId: String, bid: String?) = load(FullScreenRequest(format, "test"), unitId, bid)

    fun banner(format: AdFormat, unitId: String, bid: String?) = load(BannerRequest(format, "test"), unitId, bid)

    /** Shows the loaded full-screen ad, taps it and closes it. */
    fun showAndClose() {
        // The listener is set before showing, so show, click and close callbacks are recorded in
        // events.
        ad!!.setListener(this)
        (ad as AdPresenter).showScreen(this)
        // The full-screen ad is expected to show itself as the latest dialog.
        val dialog = ShadowDialog.getLatestDialog()
        // Clicks the first child of the dialog's content view, the ad's own root view.
        dialog.window!!.decorView.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0).performClick() }
        dialog.dismiss()
        // Runs callbacks posted to the main thread by the dismiss, such as the close report.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Shows the loaded ad as a view on screen and taps it. */
    fun showView(request: BannerRequest): View {
        ad!!.setListener(this)
        val view = (ad as AdViewFactory).createView(request, this)
        // Setting the view as an activity's content lets it be laid out before it is clicked.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        // Advances the main looper by one second, so tasks delayed up to then also run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ((view as? NativeAssets)?.clickableViews?.first() ?: view).performClick()
        return view
    }

    override val logTag = "Test"

    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        this.ad = ad
        events += "loaded"
    }

    override fun onAdFailed(request: AdRequest2, error: AdError2) {
        events += "failed ${error.code}"
    }

    override fun onLoadStarted(loader: AdContentLoader, loaded: LoadedAd?) {}

    /**
     * Receives the Base64 token that signals() decodes.
     */
    override fun onSuccess(json: String) {
        signals = json
    }

    override fun onFailure(error: AdError2) {
        events += "signals failed ${error.code}"
    }

    override val contextService get() = ServiceLocator.contextService
    override val format get() = AdFormat.INTERSTITIAL
    override val placement: String? get() = null
    /**
     * Taken from the loaded ad, so it is null before any ad has loaded.
     */
    override val creativeId: String? get() = ad?.creativeId
    override fun onAdLoaded(source: MediationAd) {}
    override fun onAdReady(source: MediationAd) {}
    override fun onAdShown(source: MediationAd) { events += "shown" }
    override fun onClick(source: MediationAd) { events += "clicked" }
    override fun onAdRewarded(source: MediationAd) { events += "rewarded" }
    /**
     * Any onAdEvent is recorded as "opened".
     */
    override fun onAdEvent(source: MediationAd) { events += "opened" }
    override fun onAdError(source: MediationAd, error: AdError2) { events += "show failed ${error.code}" }
    override fun onAdExpired(source: MediationAd) {}
    override fun onAdClosed(source: MediationAd) { events += "closed" }
    override fun getActivity(source: MediationAd): Activity? = null
}
