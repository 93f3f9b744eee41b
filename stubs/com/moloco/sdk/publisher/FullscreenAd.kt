// Stand-in for the Moloco SDK's interstitial and rewarded ads: a plain full-screen dialog; a tap is a click,
// closing it hides the ad (a rewarded one rewards first).
package com.moloco.sdk.publisher

import android.app.Dialog
import android.content.Context
import android.view.View

class FullscreenAd internal constructor(private val context: Context, private val adUnitId: String, private val rewarded: Boolean,
                                        private val loader: BidLoad = BidLoad(adUnitId)) : AdLoad by loader {

    fun show(listener: AdShowListener?) {
        val ad = loader.ad
            ?: return listener?.onAdShowFailed(MolocoAdError(adUnitId, MolocoAdError.ErrorType.AD_SHOW_ERROR_NOT_LOADED)) ?: Unit
        loader.ad = null
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(View(context).apply { setOnClickListener { listener?.onAdClicked(ad) } })
        dialog.setOnDismissListener {
            if (rewarded && listener is RewardedInterstitialAdShowListener) {
                listener.onRewardedVideoCompleted(ad)
                listener.onUserRewarded(ad)
            }
            listener?.onAdHidden(ad)
        }
        dialog.show()
        listener?.onAdShowSuccess(ad)
        if (rewarded && listener is RewardedInterstitialAdShowListener) listener.onRewardedVideoStarted(ad)
    }

    fun destroy() {
        loader.ad = null
    }
}
