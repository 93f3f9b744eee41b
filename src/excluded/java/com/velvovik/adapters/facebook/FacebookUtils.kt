/*
 * Shared helpers for the Facebook adapters. One converts SDK errors into the mediation's AdError2;
 * the other attaches an optional watermark from the request to an ad as extra hints.
 */
package com.velvovik.adapters.facebook

import ads.AdError2
import com.velvovik.mediation.core.AdRequest2
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.ExtraHints

internal object FacebookUtils {

    fun toLoadError(e: AdError): AdError2 {
        // Network and no-fill codes map to their dedicated errors, and 7001 maps to a
        // configuration error. Code 7003 becomes code 10, and any other code becomes code 0; both
        // keep the SDK message.
        return when (e.errorCode) {
            AdError.NETWORK_ERROR_CODE -> AdError2.NO_CONNECTION
            AdError.NO_FILL_ERROR_CODE -> AdError2.NO_FILL
            7001 -> AdError2.CONFIGURATION_ERROR
            7003 -> {
                AdError2(10, e.errorMessage)
            }
            else -> {
                AdError2(0, e.errorMessage)
            }
        }
    }

    fun applyWatermark(ad: Ad, request: AdRequest2) {
        // A hint is set only when the request carries a meta_watermark string; otherwise the ad is
        // left untouched.
        request.getString("meta_watermark")?.let {
            ad.setExtraHints(ExtraHints.Builder().mediationData(it).build())
        }
    }
}
