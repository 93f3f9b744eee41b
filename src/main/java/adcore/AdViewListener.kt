/*
 * Banner view callbacks, each with an empty default body, so a listener overrides only the events
 * it needs.
 */
package adcore

import ads.AdError2
import adview.BannerView
import com.velvovik.internal.content.CasLoadedAd

/** The publisher's listener of a banner view. */
interface AdViewListener {
    fun onAdViewLoaded(view: BannerView) {}

    fun onAdViewFailed(view: BannerView, error: AdError2) {}

    fun onAdViewClicked(view: BannerView) {}

    fun onAdViewPresented(view: BannerView, info: CasLoadedAd) {}
}
