/*
 * Base for AppLovin MAX ads. It routes MAX load, display, click, hide and revenue callbacks either
 * to the pending content request or to the controller's listener. contentRequest holds the load in
 * progress: subclasses set it, and a failure or destroy clears it. mediationInfo is recorded when
 * a load succeeds and is later passed with each revenue event.
 */
package com.velvovik.adapters.applovin

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.velvovik.adapters.applovin.core.AdapterRegistry
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.core.AdLifecycle
import com.velvovik.mediation.core.BannerAdController
import com.velvovik.mediation.core.MediationAd

abstract class AppLovinAdBase : BannerAdController(), AdLifecycle, MaxAdListener, MaxAdRevenueListener {

	protected var contentRequest: AdContentLoader? = null
	private var mediationInfo: MediationAd? = null

	override fun destroy() {
		super.destroy()
		contentRequest = null
	}

	/* AppLovin Listeners */

	override fun onAdLoaded(ad: MaxAd) {
		// If a load callback arrives with no pending request, it is only logged, and mediationInfo
		// keeps its earlier value.
		val request = contentRequest ?: run {
			Log.e("CAS.AI_C", "Invalid load state. Ad loaded but request is lost")
			return
		}
		mediationInfo = AdapterRegistry.onWinningAd(this, ad, request)
	}

	override fun onAdDisplayed(maxAd: MaxAd) {
	}

	override fun onAdLoadFailed(id: String, error: MaxError) {
		// While a request is pending, the failure goes to that request and the request is dropped.
		// With no request, the same mapped error reaches the listener as a display failure.
		contentRequest?.let {
			it.onLoadFailed(AppLovinMappings.mapError(error))
			error.getWaterfall()
			contentRequest = null
		} ?: getListener()?.onDisplayFailed(this, AppLovinMappings.mapError(error))
	}

	override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
		getListener()?.onDisplayFailed(this, AppLovinMappings.mapError(error))
	}

	override fun onAdRevenuePaid(ad: MaxAd) {
		// mediationInfo is still null here if no load reached onAdLoaded while a request was
		// pending.
		AdapterRegistry.applyAdInfo(this, ad, mediationInfo, null)
		getListener()?.onRevenuePaid(this)
	}

	override fun onAdClicked(maxAd: MaxAd) {
		getListener()?.onClicked(this)
	}

	/* Close content */

	override fun onAdHidden(maxAd: MaxAd) {
		getListener()?.onHidden(this)
	}
}
