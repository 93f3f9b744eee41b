package com.velvovik.adapters

import ads.AdError2
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.velvovik.internal.services.ServiceLocator
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.LormeLin.WarzoneCommander.GameAds
import com.LormeLin.WarzoneCommander.MainActivity
import com.velvovik.sdk.CAS
import configserver.MediationConfigServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.AdapterInitializer
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.mediation.api.AdListener2
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdRequest3
import com.velvovik.mediation.core.AppOpenRequest
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.BaseMediationAdapter
import com.velvovik.mediation.core.CoreNativeRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.LoadedAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.sdk.nativead.NativeAssets

/**
 * A network for the format tests, found by class name like the real adapters ("net": "Formats"). It fills
 * every format unless the unit id starts with "fail": banners get a view, full-screen ads a screen the test
 * closes, natives and app-open ads a native ad with text assets. Loaded units are listed in [loads].
 */
class FormatsAdapter : BaseMediationAdapter() {

    override val adapterVersion get() = "1.0"

    override fun initAds(request: AdRequest3) = (request as AdapterInitializer).onInitSuccess()

    override fun loadAd(request: BannerRequest) = fill(request) { FormatsBanner(it) }

    override fun loadAd(request: InterstitialRequest) = fill(request) { FormatsScreenAd(it) }

    override fun loadAd(request: RewardedRequest) = fill(request) { FormatsScreenAd(it) }

    override fun loadAd(request: AppOpenRequest) = fill(request) { FormatsNativeAd(it) }

    override fun loadAd(request: CoreNativeRequest) = fill(request) { FormatsNativeAd(it) }

    private fun fill(request: AdRequest2, create: (String) -> MediationAd): LoadedAd? {
        loads += request.unitId
        if (request.unitId.startsWith("fail")) request.onError(AdError2.NO_FILL)
        else (request as AdContentLoader).onAdLoaded(create(request.unitId), null)
        return null
    }

    companion object {
        val loads = ArrayList<String>()

        /** The full-screen ad on screen. */
        var shown: FormatsScreenAd? = null
    }
}

open class FormatsBanner(unitId: String) : BannerAdController(33, unitId) {
    override fun createView(request: BannerRequest, listener: AdListener2): View =
        View(request.getContext()).apply { layoutParams = request.createSizedLayoutParams() }
}

/** Shows by reporting shown and its impression; the test closes it, with or without a reward. */
class FormatsScreenAd(unitId: String) : FormatsBanner(unitId) {
    override fun showScreen(listener: AdListener2) {
        FormatsAdapter.shown = this
        listener.onAdShown(this)
        listener.onAdLoaded(this)
    }

    fun close(rewarded: Boolean) {
        FormatsAdapter.shown = null
        if (rewarded) listener?.onAdRewarded(this)
        listener?.onAdClosed(this)
    }
}

/** Takes the clicks of its asset views and reports its impression once its view has been visible. */
class FormatsNativeAd(unitId: String) : AbstractNativeAd(33, unitId) {
    init {
        headline = "Warzone Commander"
        body = "Command your army"
        callToAction = "Play"
        starRating = 4.5
    }

    override fun onRenderedInView(view: ViewGroup, container: ViewGroup, assets: NativeAssets, listener: AdListener2) {
        overrideClickHandling(assets.clickableViews)
        trackImpression(view)
    }

    override fun onViewImpression(view: View) {
        listener?.onAdLoaded(this)
    }
}

/**
 * The start with the game's ads of a CAS id whose config (mediation/<casId>.json) the loopback config server serves:
 * the app's own id (its package name) as launched with the config URL, any other id initialised beside it.
 */
class Game(casId: String) {
    init {
        // A fresh process: the SDK watches this test's application.
        ServiceLocator.activityTracker.application = RuntimeEnvironment.getApplication()
    }

    private val own = casId == RuntimeEnvironment.getApplication().packageName

    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_CONFIG_URL, if (own) configServer.url else null)).setup()

    init {
        // The window is shown to the user (Robolectric leaves it app-invisible).
        ReflectionHelpers.callInstanceMethod<Any>(
            controller.get().window.decorView.parent, "handleAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        )
        // The device is online: its network has internet.
        val connectivity = controller.get().getSystemService(ConnectivityManager::class.java)!!
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        ServiceLocator.network.isOnline = true
    }

    val manager = if (own) controller.get().ads else CAS.initialize(controller.get(), casId, configServer.url)
    val ads = if (own) controller.get().gameAds else GameAds(controller.get(), manager)

    fun events(prefix: String) = ads.events.filter { it.startsWith(prefix) }

    companion object {
        private val configServer by lazy { MediationConfigServer() }
    }
}

/** Runs the main looper until done holds, giving the SDK's background threads time (5 s at most). */
fun idleUntil(done: () -> Boolean) {
    repeat(1000) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    throw AssertionError("The SDK did not get there in time")
}

/** Lets the SDK's clock run on by seconds. */
fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
