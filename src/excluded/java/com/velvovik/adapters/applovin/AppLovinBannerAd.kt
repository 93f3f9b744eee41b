/*
 * Loads an AppLovin MAX banner, leader or MREC into a MaxAdView configured from a BannerRequest,
 * and reports the result back to that request. loadView builds and loads the view. onAdLoaded
 * checks that the view still exists and that the format matches, resizes the view, and notifies
 * the request. createView later hands the view to the caller. Revenue that arrives before a
 * listener is attached is held in a flag and replayed once by createView. destroy clears the view
 * reference at once and tears the view down through SdkBase.post.
 */
package com.velvovik.adapters.applovin

import ads.AdError
import android.graphics.Color
import android.view.View
import com.applovin.impl.c3_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxAdViewConfiguration
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.velvovik.adapters.applovin.core.AdapterRegistry
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.api.MediationAdListener
import com.velvovik.mediation.core.AdViewProvider
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import config.AdConfig

internal class AppLovinBannerAd : AppLovinAdBase(), AdViewProvider, MaxAdViewAdListener {

	private var adView: MaxAdView? = null
	private var revenuePaidBeforeListener = false

	override fun loadView(contentLoader: AdContentLoader) {
		contentRequest = contentLoader

		contentLoader as BannerRequest
		// Size type 0 maps to BANNER, 1 to LEADER and 2 to MREC. Any other value, for example 3,
		// fails the request with code 10 before a view is created, although contentRequest has
		// already been set above.
		val maxSize = when (contentLoader.sizeType()) {
			0 -> MaxAdFormat.BANNER
			1 -> MaxAdFormat.LEADER
			2 -> MaxAdFormat.MREC
			else -> {
				contentLoader.onLoadFailed(
					AdError(
						10,
						"Not supported ad size ${contentLoader.adSize()}"
					)
				)
				return
			}
		}

		val adSize = contentLoader.adSize()
		val adaptiveSize = adSize.isInline
		// An inline size takes priority. For example, an inline 320x50 size gives INLINE with
		// width 320 and maximum height 50. An adaptive size that is not inline gives ANCHORED with
		// height -1. A size that is neither gets no configuration.
		val adaptiveConfig: MaxAdViewConfiguration? = if (adSize.isAdaptive || adaptiveSize)
			MaxAdViewConfiguration.builder()
				.setAdaptiveType(
					if (adaptiveSize) MaxAdViewConfiguration.AdaptiveType.INLINE
					else MaxAdViewConfiguration.AdaptiveType.ANCHORED
				).setAdaptiveWidth(adSize.width)
				.setInlineMaximumHeight(if (adaptiveSize) adSize.height else -1)
				.build()
			else null

		val view = MaxAdView(contentLoader.adUnitId, maxSize, adaptiveConfig)
		contentLoader.getPlacement()?.let {
			view.setPlacement(it)
		}

		view.setListener(this)
		view.setRevenueListener(this)

		view.setBackgroundColor(Color.TRANSPARENT)
		view.layoutParams = contentLoader.createLayoutParams()

		// force_banner is set only for the BANNER format, never for LEADER or MREC.
		if (maxSize === MaxAdFormat.BANNER) {
			view.setExtraParameter("force_banner", "true")
		}
		view.setLocalExtraParameter("cas_banner_size_id", contentLoader.sizeType())
		view.setExtraParameter("disable_auto_retries", "true")
		view.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
		view.setExtraParameter("disable_precache", "true")

		AdConfig.targeting.contentUrl?.let {
			view.setExtraParameter("content_url", it)
		}
		AdapterRegistry.darkMode?.let {
			view.setExtraParameter("dark_mode", it)
		}

		// The floor extras are set only when getPriceFloor returns a value. The request's floorCpm
		// is then stored among the local extras.
		val creativeId = AppLovinMappings.getPriceFloor(contentLoader)
		if (creativeId != null) {
			view.setExtraParameter("jC7Fp", creativeId)
			view.setLocalExtraParameter("cas_floor", contentLoader.floorCpm)
		}

		AppLovinMappings.getEnabledKeys(contentLoader)?.forEach {
			view.setExtraParameter(it, "true")
		}
		AppLovinMappings.getDisabledKeys(contentLoader)?.forEach {
			view.setExtraParameter(it, "false")
		}

		adView = view
		// Auto refresh is stopped before the first load, so the view loads only when asked to.
		view.stopAutoRefresh()
		view.loadAd()
	}

	override fun createView(request: BannerRequest, listener: MediationAdListener): View {
		// Revenue that arrived while no listener existed is delivered once to this listener, and
		// the flag is then cleared.
		if (revenuePaidBeforeListener) {
			revenuePaidBeforeListener = false
			listener.onRevenuePaid(this)
		}
		// This call must come after loadView created the view and before destroy; otherwise the !!
		// throws.
		return adView!!
	}

	override fun destroy() {
		super.destroy()
		// adView is cleared at once, so later load callbacks see no view. Stopping and destroying
		// the MAX view is deferred through SdkBase.post.
		adView?.let { view ->
			adView = null
			SdkBase.post {
				view.stopAutoRefresh()
				view.destroy()
			}
		}
	}

	override fun onAdExpanded(maxAd: MaxAd) {
		getListener()?.onExpanded(this)
	}

	override fun onAdCollapsed(maxAd: MaxAd) {
		getListener()?.onHidden(this)
	}

	override fun onAdLoaded(maxAd: MaxAd) {
		super.onAdLoaded(maxAd)
		// super.onAdLoaded has already recorded mediationInfo from contentRequest, so the request
		// is read before it is cleared. A repeated load callback after clearing returns here.
		val contentRequest = contentRequest ?: return
		this.contentRequest = null
		revenuePaidBeforeListener = false

		val adView = adView
		// A load that completes after destroy has cleared adView is passed to
		// AdapterRegistry.destroyAd with an error, and this ad is destroyed.
		if (adView == null) {
			AdapterRegistry.destroyAd(
				maxAd,
				AdError(0, "Ad loaded after View was destroyed"),
				contentRequest
			)
			destroy()
			return
		}

		val maxAdFormat = maxAd.format
		// A mismatch in either direction is rejected: an MREC loaded for a non-medium-rectangle
		// request, or a non-MREC loaded for a MEDIUM_RECTANGLE request.
		if ((maxAdFormat == MaxAdFormat.MREC) !=
			(contentRequest.format === AdFormat.MEDIUM_RECTANGLE)
		) {
			AdapterRegistry.destroyAd(
				maxAd,
				AdError(
					10,
					"Incorrect format (" + maxAdFormat + ") loaded for " +
							"(" + contentRequest.format.name + ") ad. " +
							"Please verify if the ad unit ID (" + maxAd.getAdUnitId() + ") " +
							"is assigned to the correct ad format."
				),
				contentRequest
			)
			destroy()
			return
		}

		val adViewSize = maxAd.getSize()
		// The ad's dp size is converted to pixels for the layout. For example, a 320x50 dp ad at
		// density 2 becomes 640x100 px. A ZERO size keeps the layout params built from the
		// request.
		if (adViewSize != AppLovinSdkUtils.Size.ZERO) {
			val adViewLayoutParams = adView.layoutParams
			val newWidth = AppLovinSdkUtils.dpToPx(
				adView.context,
				adViewSize.getWidth()
			)
			val newHeight = AppLovinSdkUtils.dpToPx(
				adView.context,
				adViewSize.getHeight()
			)
			adViewLayoutParams.width = newWidth
			adViewLayoutParams.height = newHeight
			adView.setLayoutParams(adViewLayoutParams)
			// For a c3_2 ad, the object returned by z() gets the same pixel size when it already
			// has a parent. Otherwise the dp width and height are stored through
			// AppLovinUtils.setInternalAdValue.
			if (maxAd is c3_2) {
				val v = maxAd.z()
				if (v != null && v.getParent() != null) {
					val resizedLayoutParams = v.layoutParams
					resizedLayoutParams.width = newWidth
					resizedLayoutParams.height = newHeight
					v.setLayoutParams(resizedLayoutParams)
				} else {
					AppLovinUtils.setInternalAdValue(maxAd, "ad_view_width", adViewSize.getWidth())
					AppLovinUtils.setInternalAdValue(maxAd, "ad_view_height", adViewSize.getHeight())
				}
			}
		}

		(contentRequest as BannerRequest).notifyLoaded(this)
	}

	override fun onAdRevenuePaid(ad: MaxAd) {
		// The flag lets createView replay this event later. The base call still runs, so ad info
		// is applied in AdapterRegistry even without a listener.
		if (getListener() == null) revenuePaidBeforeListener = true
		super.onAdRevenuePaid(ad)
	}
}
