package com.velvovik.mediation.core

import android.view.ViewGroup
import ads.AdError2
import ads.AdSize2
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.AdContext
import config.AdConfig

/** What every request hands an adapter: ids, settings, context and privacy. */
interface AdRequest3 : AdContext

/** The adapter's initialization request (its AdapterInitializer). */
interface AdRequest : AdRequest3

/** One ad load through an adapter. */
interface AdRequest2 : AdRequest3 {
    var format: AdFormat

    var unitId: String

    var bidResponse: String?

    var costPerMille: Double

    val placement: String?

    fun onError(error: AdError2)

    fun onLoadFailed(error: AdError2)

    /** Delivers the loaded ad, whatever its format. */
    fun onAdLoaded(content: MediationAd, request: AdContentLoader?)

    fun findValue(key: String): Any? = getValue(key)
}

/** A banner, MREC or inline banner load and the size it asks for. */
interface BannerRequest : AdRequest2 {
    /** 0 banner, 1 large, 2 MREC, 3 other (adaptive or inline). */
    var sizeType: Int

    fun getSize(): AdSize2

    fun setSize(value: AdSize2)

    fun showBannerAd(ad: MediationAd)

    fun createSizedLayoutParams(): ViewGroup.LayoutParams

    fun createLayoutParams(): ViewGroup.LayoutParams

    fun isSizeCompatible(request: AdContentLoader): Boolean
}

interface CoreNativeRequest : AdRequest2 {
    fun copyFrom(request: AdContentLoader)

    fun getViewMode(): Int

    fun isAutoPlay(): Boolean

    fun showAd(ad: AbstractNativeAd)

    fun isMuted(): Boolean = AdConfig.muteAdSounds
}

/** A full-screen load; the adapter answers through onRequestCompleted. */
interface ScreenAdRequest : AdRequest2 {
    var requestFlags: Int

    fun onRequestCompleted(ad: RequestResult)
}

interface InterstitialRequest : AdRequest2

interface InterstitialAdRequest : AdRequest2

interface RewardedRequest : AdRequest2

interface AppOpenRequest : AdRequest2

interface VideoAdRequest : AdRequest2

/** A full-screen ad delivered through ScreenAdRequest.onRequestCompleted. */
interface RequestResult : MediationAd
