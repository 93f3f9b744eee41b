/*
 * Carries one full-screen load: the format and casId, the listener that receives load and show
 * results, request flags starting at zero, and the creative for direct loads. A completed request
 * is forwarded to onAdLoaded with a null second argument.
 */
package com.velvovik.internal.content.screen

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.core.AppOpenRequest
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.mediation.core.RequestResult
import com.velvovik.mediation.core.ScreenAdRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.screen.AdShowListener

class FullScreenRequest(
    format: AdFormat,
    casId: String
) : NativeAdRequest(format, casId), ScreenAdRequest, InterstitialRequest, RewardedRequest, AppOpenRequest {

    @JvmField
    var screenListener: AdShowListener? = null

    override var requestFlags = 0

    /** The creative a direct (non-network) load shows. */
    @JvmField
    var creativeUrl: String? = null


    init {

        requestFlags = 0
    }

    override fun onRequestCompleted(ad: RequestResult) {
        onAdLoaded(ad, null)
    }
}
