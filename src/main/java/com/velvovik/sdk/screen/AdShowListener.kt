/*
 * Callbacks for a full-screen ad's load, show, click, failures and dismissal; every method has an
 * empty default body, so an implementer overrides only those it needs.
 */
package com.velvovik.sdk.screen

import ads.AdError2
import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.sdk.AdFormat

/** The publisher's listener of a full-screen ad. */
interface AdShowListener {
    fun onAdLoaded(ad: CasLoadedAd) {}

    fun onAdFailedToLoad(format: AdFormat, error: AdError2) {}

    fun onAdShowed(ad: CasLoadedAd) {}

    fun onAdClicked(ad: CasLoadedAd) {}

    fun onAdFailedToShow(format: AdFormat, error: AdError2) {}

    fun onAdDismissed(ad: CasLoadedAd) {}
}
