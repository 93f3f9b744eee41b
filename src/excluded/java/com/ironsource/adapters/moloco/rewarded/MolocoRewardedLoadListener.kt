/*
 * Mirrors the interstitial load listener for rewarded video. Moloco load outcomes are logged and
 * forwarded to the ironSource rewarded listener. Failures are split into no fill or internal error
 * types.
 */
package com.ironsource.adapters.moloco.rewarded

import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.ironsource.mediationsdk.logger.IronLog
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class MolocoRewardedLoadListener(private val listener: RewardedVideoAdListener) : AdLoad.Listener {

    /**
     * The verbose log line comes first, and the block then forwards the success. The MolocoAd
     * argument is ignored.
     */
    override fun onAdLoadSuccess(molocoAd: MolocoAd): Unit = IronLog.ADAPTER_CALLBACK.verbose().run {
        listener.onAdLoadSuccess()
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        val errorCode = molocoAdError.errorType.errorCode
        IronLog.ADAPTER_CALLBACK.error(
            "Failed to load, errorCode = $errorCode, errorMessage = ${molocoAdError.description}"
        )
        // For example, an AD_LOAD_FAILED error maps to ADAPTER_ERROR_TYPE_NO_FILL, and every other
        // error type maps to ADAPTER_ERROR_TYPE_INTERNAL. The numeric code still comes from
        // Moloco.
        val errorType =
            if (molocoAdError.errorType == MolocoAdError.ErrorType.AD_LOAD_FAILED) AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL
            else AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL
        listener.onAdLoadFailed(errorType, errorCode, molocoAdError.description)
    }
}
