package com.velvovik.adapters.moloco

import ads.AdError2
import com.moloco.sdk.publisher.MolocoAdError

/** A Moloco load or show error in the SDK's codes: 1 not ready, 7 SDK not initialized, 10 bad bid, else 0. */
internal fun mapMolocoError(error: MolocoAdError): AdError2 = when (error.errorType) {
    MolocoAdError.ErrorType.AD_SHOW_ERROR_NOT_LOADED -> AdError2.NOT_READY
    MolocoAdError.ErrorType.SDK_INIT_ERROR -> AdError2(7, error.description)
    MolocoAdError.ErrorType.AD_BID_PARSE_ERROR -> AdError2(10, error.description)
    else -> AdError2(0, error.description)
}

/** An ad creation error: 7 when the SDK is not initialized, 10 for an invalid unit id. */
internal fun mapMolocoCreateError(error: MolocoAdError.AdCreateError?): AdError2 = when (error) {
    null -> AdError2(0, "Moloco ad was not created")
    MolocoAdError.AdCreateError.SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY -> AdError2(7, error.description)
    MolocoAdError.AdCreateError.INVALID_AD_UNIT_ID -> AdError2(10, error.description)
}
