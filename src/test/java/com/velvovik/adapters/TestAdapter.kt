package com.velvovik.adapters

import ads.AdError2
import android.os.Looper
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.mediation.AdSource
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.mediation.core.BidExtras
import com.velvovik.mediation.core.BidLoadRequest
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.sdk.base.SdkBase
import org.robolectric.Shadows.shadowOf

/**
 * A network for tests, found by class name like the real adapters ("net": "Test"). Its unit settings
 * decide: app id "flaky" fails the first init; a unit id starting with "fail" gets no fill; "bid" is the
 * price of its bids (0 hides the price).
 */
class TestAdapter : BaseMediationAdapter(), BidExtras {

    private var attempts = 0
    private var started = false
    var muted: Boolean? = null

    override val adapterVersion get() = "1.0"
    override val isInitialized get() = started
    override val isClientRtbDisabled get() = false

    override fun initAds(request: AdRequest3) {
        val init = request as AdapterInitializer
        val appId = init.requireAppId() ?: return
        if (appId == "flaky" && attempts++ == 0) init.onLoadFailed(AdError2(0, "Test init failed"))
        else {
            started = true
            init.onInitSuccess()
        }
    }

    override fun loadAd(request: InterstitialRequest): LoadedAd? {
        if (request.unitId.startsWith("fail")) request.onError(AdError2(3, null))
        else (request as AdContentLoader).onAdLoaded(TestAd(request.unitId, request.costPerMille), null)
        return null
    }

    override fun collectSignals(request: AdContentLoader) {
        request.onSignalsCollected("signals of ${request.adapter?.config?.appId}")
    }

    override fun fetchAdBid(request: BidLoadRequest): LoadedAd? {
        val price = request.findValue("bid")?.toString()?.toDouble() ?: 0.0
        request.onAdLoaded(TestBid(request.unitId, price))
        return null
    }

    override fun onMuteAdSoundsChanged(muted: Boolean) {
        this.muted = muted
    }

    companion object {
        /** Win and loss notices the bids got, as "win <unit> <price>" / "loss <unit> <price>". */
        val notices = ArrayList<String>()

        /** Forgets the main adapters, test networks and networks' adapters of earlier tests: each start initialises its networks. */
        fun reset() {
            (AdapterRegistry::class.java.getDeclaredField("adapters").apply { isAccessible = true }
                .get(AdapterRegistry) as MutableMap<*, *>).clear()
            synchronized(AdSource.lock) {
                AdSource.sources.replaceAll { if (it?.networkId == 32) null else it }
                AdSource.instances.onEach { it.adapter = null }.clear()
            }
            notices.clear()
        }
    }
}

open class TestAd(unitId: String, price: Double) : BannerAdController(33, unitId) {
    init {
        costPerMille = price
    }

    override fun createView(request: com.velvovik.mediation.core.BannerRequest, listener: com.velvovik.mediation.api.AdListener2) =
        android.view.View(com.velvovik.internal.services.ServiceLocator.activityTracker.getContext())
}

class TestBid(unitId: String, price: Double) : TestAd(unitId, price), BiddableAd {
    override val bidResponse get() = "bid of $unitId"

    override fun notifyLoss(reason: Int, winnerId: Int, price: Double) {
        TestAdapter.notices += "loss $unitId $price"
    }

    override fun notifyWon(request: NativeAdRequest, price: Double, winnerId: Int) {
        TestAdapter.notices += "win $unitId $price"
        request.onAdLoaded(TestAd(unitId, costPerMille), null)
    }
}

/** Waits until the SDK's background threads are idle and drops its pending tasks, app and last close times, so none reaches the next test. */
fun settleSdk() {
    awaitSdk { SdkBase.executor.activeCount == 0 && SdkBase.executor.queue.isEmpty() }
    SdkBase.handler.removeCallbacksAndMessages(null)
    SdkBase.callbackHandler.removeCallbacksAndMessages(null)
    // The test's application goes with it (the network state is made from the application), and its waiting consent flow.
    com.velvovik.internal.services.ServiceLocator.activityTracker.application = null
    com.velvovik.internal.services.ServiceLocator.consentManager.flow = null
    // A close holds back the next auto show (10 s) and, with a minimum interval, the next interstitial.
    com.velvovik.internal.services.ServiceLocator.autoShowController.nextShowTime = 0
    com.velvovik.internal.content.screen.FullScreenAd2.instanceCounter.set(0)
}

/** Runs the main looper until done holds, giving the SDK's background threads time (5 s at most). */
fun awaitSdk(done: () -> Boolean) {
    repeat(1000) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    throw AssertionError("SDK did not get there in time")
}
