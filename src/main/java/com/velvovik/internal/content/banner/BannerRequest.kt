/*
 * Describes a banner ad request that keeps an AdSize and a numeric sizeType in step, and turns
 * them into pixel layout params for the ad view. setSize maps the size's standard size to code 0
 * (BANNER), 1 (LARGE), 2 (MEDIUM_RECTANGLE) or 3 (any other), and for non-native requests rewrites
 * the format to match. copyFrom first copies the native options, then the size and type from
 * another banner request. Loaded ads from either path go straight to onAdLoaded.
 */
package com.velvovik.internal.content.banner

import ads.AdSize2 as AdSize
import android.view.ViewGroup
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.BannerRequest as CoreBannerRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

open class BannerRequest(
    format: AdFormat,
    casId: String
) : NativeAdRequest(format, casId), CoreBannerRequest {

    /**
     * Starts as code 2 for MEDIUM_RECTANGLE and NATIVE formats and as 0 otherwise; size below
     * follows from this code.
     */
    override var sizeType = if (format === AdFormat.MEDIUM_RECTANGLE || format === AdFormat.NATIVE) 2 else 0

    private var size = if (sizeType == 2) AdSize.MEDIUM_RECTANGLE else AdSize.BANNER

    final override fun copyFrom(request: AdContentLoader) {
        super.copyFrom(request)
        if (request is CoreBannerRequest) {
            val from: CoreBannerRequest = request
            size = from.getSize()
            sizeType = from.sizeType
        }
    }

    final override fun getSize(): AdSize {
        return size
    }

    final override fun setSize(value: AdSize) {
        if (size != value) {
            size = value
            // For example, an inline size with a non-standard shape gets code 3 and format
            // INLINE_BANNER, unless the request is NATIVE.
            sizeType = when (value.standardSize()) {
                AdSize.BANNER -> 0
                AdSize.LARGE -> 1
                AdSize.MEDIUM_RECTANGLE -> 2
                else -> 3
            }
            if (format !== AdFormat.NATIVE) {
                format = if (sizeType == 2) {
                    AdFormat.MEDIUM_RECTANGLE
                } else if (value.isInline()) {
                    AdFormat.INLINE_BANNER
                } else {
                    AdFormat.BANNER
                }
            }
        }
    }

    final override fun showBannerAd(ad: MediationAd) {
        onAdLoaded(ad, null)
    }

    final override fun createSizedLayoutParams(): ViewGroup.LayoutParams {
        // Codes 0 to 2 use the fixed standard sizes, so only code 3 keeps the custom size.
        val adSize = when (sizeType) {
            0 -> AdSize.BANNER
            1 -> AdSize.LARGE
            2 -> AdSize.MEDIUM_RECTANGLE
            else -> size
        }

        val context = ServiceLocator.app.getContext()
        val metrics = context.resources.displayMetrics
        // Converts dp to px with rounding: at density 2.75 a 320x50 size gives 880x138 px.
        return ViewGroup.LayoutParams(
            (metrics.density * adSize.width + 0.5f).toInt(),
            (metrics.density * adSize.height + 0.5f).toInt()
        )
    }

    final override fun createLayoutParams(): ViewGroup.LayoutParams {
        val adSize = size

        val context = ServiceLocator.app.getContext()
        val metrics = context.resources.displayMetrics
        // Height is capped at 250 dp, so a 300x600 size yields 300x250 dp.
        val height = if (adSize.height < 250) adSize.height else 250
        return ViewGroup.LayoutParams(
            (metrics.density * adSize.width + 0.5f).toInt(),
            (metrics.density * height + 0.5f).toInt()
        )
    }

    final override fun isSizeCompatible(request: AdContentLoader): Boolean {
        // Another banner request fits only if both its width and height are no larger than this
        // one's; requests of other kinds always pass.
        if (request is CoreBannerRequest) {
            return request.getSize().width <= size.width
                    && request.getSize().height <= size.height
        }
        return true
    }

}
