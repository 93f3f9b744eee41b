/*
 * Forwards the results of a Moloco interstitial load to the ironSource interstitial listener. A
 * success is logged and reported without passing the loaded ad on. A failure is logged with its
 * code and description, then reported with an adapter error type.
 */
package com.ironsource.adapters.moloco.interstitial

import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoInterstitialLoadListener(private val listener: InterstitialAdListener) : AdLoad.Listener {
    override fun onAdLoadSuccess(molocoAd: MolocoAd): Unit = IronLog.ADAPTER_CALLBACK.verbose().run {
        listener.onAdLoadSuccess()
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        val errorCode = molocoAdError.errorType.errorCode
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to load, errorCode = $errorCode, errorMessage = ${molocoAdError.description}"
        )
        // Only AD_LOAD_FAILED is reported as no fill. Every other Moloco error type becomes an
        // internal error, while Moloco's own error code and description are passed through
        // unchanged.
        val errorType =
            if (molocoAdError.errorType == MolocoAdError.ErrorType.AD_LOAD_FAILED) AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            else AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        listener.onAdLoadFailed(errorType, errorCode, molocoAdError.description)
    }
}
