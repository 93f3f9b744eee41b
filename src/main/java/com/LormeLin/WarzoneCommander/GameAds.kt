package com.LormeLin.WarzoneCommander

import adcore.AdViewListener
import ads.AdError2
import ads.AdSize2
import adview.BannerView
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.internal.content.nativead.NativeAdLoader
import com.velvovik.internal.content.screen.AppOpenAd
import com.velvovik.internal.content.screen.FullScreenAd2
import com.velvovik.internal.content.screen.FullScreenRequest
import com.velvovik.internal.content.screen.InterstitialAd2
import com.velvovik.internal.content.screen.RewardedAd2
import com.velvovik.internal.mediation.ConsentHelper
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.ImpressionListener
import com.velvovik.sdk.nativead.NativeAdCallback
import com.velvovik.sdk.nativead.NativeAdView
import com.velvovik.sdk.screen.AdShowListener
import com.velvovik.sdk.screen.OnRewardEarnedListener

/**
 * The game's ads of one CAS id, used as the game uses them: a banner at the bottom of the game view, the
 * manager's interstitial and rewarded ad (loaded again after each show), an app-open ad queued for auto-show and a native ad shown above the
 * banner. Every event is logged and kept in [events].
 */
class GameAds(private val activity: MainActivity, manager: u9.AdManager) {

    val events = ArrayList<String>()

    val banner = BannerView(activity, casId = manager.getCasId())

    val interstitial = (manager as ConsentHelper).loaderA as InterstitialAd2

    val rewarded = (manager as ConsentHelper).loaderB as RewardedAd2

    val appOpen = AppOpenAd(activity, manager.getCasId())

    val native = NativeAdLoader(activity, manager.getCasId())

    val nativeView = NativeAdView(activity)

    init {
        banner.adListener = object : AdViewListener {
            override fun onAdViewLoaded(view: BannerView) = event("Banner loaded")
            override fun onAdViewFailed(view: BannerView, error: AdError2) = event("Banner failed: $error")
            override fun onAdViewPresented(view: BannerView, info: CasLoadedAd) = impression("Banner", info)
        }
        listen(interstitial, "Interstitial")
        listen(rewarded, "Rewarded")
        listen(appOpen, "AppOpen")
        native.callback = object : NativeAdCallback {
            override fun onNativeAdLoaded(ad: AbstractNativeAd) {
                event("Native loaded")
                nativeView.setNativeAd(ad)
            }
            override fun onNativeAdFailedToLoad(error: AdError2) = event("Native failed: $error")
        }
        native.impressionListener = ImpressionListener { impression("Native", it) }
        nativeView.setAdTemplateSize(AdSize2.MEDIUM_RECTANGLE)

        activity.gameView.addView(nativeView, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        activity.gameView.addView(banner, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        interstitial.setAutoloadEnabled(true)
        rewarded.setAutoloadEnabled(true)
        appOpen.setAutoShowEnabled(true)
        appOpen.loadInMode(0)
        native.load()
    }

    fun showInterstitial() = interstitial.showAd(activity, false)

    /** The reward listener goes with each show: the rewarded ad drops it when its ad is released. */
    fun showRewarded() {
        rewarded.rewardListener = OnRewardEarnedListener { event("Reward earned") }
        rewarded.showAd(activity, false)
    }

    private fun listen(ad: FullScreenAd2, name: String) {
        ad.impressionListener = ImpressionListener { impression(name, it) }
        (ad.request as FullScreenRequest).screenListener = object : AdShowListener {
            override fun onAdLoaded(ad: CasLoadedAd) = event("$name loaded")
            override fun onAdFailedToLoad(format: AdFormat, error: AdError2) = event("$name failed: $error")
            override fun onAdShowed(ad: CasLoadedAd) = event("$name shown ${ad.format.label}")
            override fun onAdFailedToShow(format: AdFormat, error: AdError2) = event("$name not shown: ${error.code}")
            override fun onAdDismissed(ad: CasLoadedAd) = event("$name closed")
        }
    }

    /** An impression with its source and revenue, as the game would report it to its analytics. */
    private fun impression(name: String, ad: CasLoadedAd) = event("$name impression ${ad.sourceName} ${ad.revenue}")

    private fun event(message: String) {
        events += message
        Log.i(MainActivity.TAG, message)
    }
}
