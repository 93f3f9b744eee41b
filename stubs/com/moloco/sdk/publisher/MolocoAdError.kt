// Stand-in for the Moloco SDK's ad, error and listener types (MolocoAd, MolocoAdError, AdLoad, show listeners).
package com.moloco.sdk.publisher

class MolocoAd(val adUnitId: String, val creativeId: String?)

class MolocoAdError(val adUnitId: String, val errorType: ErrorType) {
    val description: String get() = errorType.description

    enum class ErrorType(val errorCode: Int, val description: String) {
        UNKNOWN(1000, "Unknown error"),
        SDK_INIT_ERROR(1001, "SDK is not initialized"),
        AD_LOAD_FAILED(2000, "Ad load failed"),
        AD_BID_PARSE_ERROR(2004, "Bid response could not be parsed"),
        AD_SHOW_ERROR(3000, "Ad show failed"),
        AD_SHOW_ERROR_NOT_LOADED(3001, "Ad is not loaded"),
    }

    enum class AdCreateError(val errorCode: Int, val description: String) {
        SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY(100, "SDK init was not completed successfully"),
        INVALID_AD_UNIT_ID(101, "Ad unit id is invalid"),
    }
}

interface AdLoad {
    val isLoaded: Boolean
    fun load(bidResponse: String, listener: Listener?)

    interface Listener {
        fun onAdLoadSuccess(molocoAd: MolocoAd)
        fun onAdLoadFailed(molocoAdError: MolocoAdError)
    }
}

interface AdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)
    fun onAdShowFailed(molocoAdError: MolocoAdError)
    fun onAdHidden(molocoAd: MolocoAd)
    fun onAdClicked(molocoAd: MolocoAd)
}

interface BannerAdShowListener : AdShowListener

interface RewardedInterstitialAdShowListener : AdShowListener {
    fun onRewardedVideoStarted(molocoAd: MolocoAd)
    fun onRewardedVideoCompleted(molocoAd: MolocoAd)
    fun onUserRewarded(molocoAd: MolocoAd)
}

// Loads from a bid response (kept as the markup): an empty one fails to parse, any other gives an ad whose creative id it names.
internal class BidLoad(private val adUnitId: String) : AdLoad {
    var ad: MolocoAd? = null
    var markup = ""
    override val isLoaded get() = ad != null

    /**
     * Reports success or failure before returning and makes no request, unlike the Moloco SDK,
     * which processes the bid response asynchronously and calls the listener later.
     */
    override fun load(bidResponse: String, listener: AdLoad.Listener?) {
        if (bidResponse.isBlank()) {
            ad = null
            listener?.onAdLoadFailed(MolocoAdError(adUnitId, MolocoAdError.ErrorType.AD_BID_PARSE_ERROR))
            return
        }
        val loaded = MolocoAd(adUnitId, "crid-" + Integer.toHexString(bidResponse.hashCode()))
        ad = loaded
        markup = bidResponse
        listener?.onAdLoadSuccess(loaded)
    }
}
