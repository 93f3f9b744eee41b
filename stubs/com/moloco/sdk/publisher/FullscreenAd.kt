// Stand-in for the Moloco SDK's interstitial and rewarded ads: a plain full-screen dialog; a tap is a click,
// closing it hides the ad (a rewarded one rewards first). It does its template renderer's part: the creative's
// JS events go to the project's handlers, a reward as "issueReward" to IssueRewardEventHandler (the reward callbacks
// follow from its reward flow) and a click with the markup's "clickurl" as "launchUrl" to LaunchUrlHandler.
package com.moloco.sdk.publisher

import android.app.Dialog
import android.content.Context
import android.view.View
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ActionViewNavigator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.IssueRewardEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.LaunchUrlHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class FullscreenAd internal constructor(private val context: Context, private val adUnitId: String, private val rewarded: Boolean,
                                        private val loader: BidLoad = BidLoad(adUnitId)) : AdLoad by loader {

    fun show(listener: AdShowListener?) {
        val ad = loader.ad
            ?: return listener?.onAdShowFailed(MolocoAdError(adUnitId, MolocoAdError.ErrorType.AD_SHOW_ERROR_NOT_LOADED)) ?: Unit
        loader.ad = null
        val clickUrl = runCatching { JSONObject(loader.markup).getString("clickurl") }.getOrNull()
        // On the main thread, the immediate dispatcher takes a reward to the collector before the ad is hidden.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        val rewards = IssueRewardEventHandler(scope)
        val launchUrl = LaunchUrlHandler(ActionViewNavigator(context))
        if (rewarded && listener is RewardedInterstitialAdShowListener) {
            scope.launch {
                rewards.rewardEventFlow.collect {
                    listener.onRewardedVideoCompleted(ad)
                    listener.onUserRewarded(ad)
                }
            }
        }
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(View(context).apply {
            setOnClickListener {
                listener?.onAdClicked(ad)
                clickUrl?.let { launchUrl.handleEvent(JSONObject().put("event", "launchUrl").put("url", it)) }
            }
        })
        dialog.setOnDismissListener {
            if (rewarded) rewards.handleEvent(JSONObject().put("event", "issueReward"))
            listener?.onAdHidden(ad)
            scope.cancel()
        }
        dialog.show()
        listener?.onAdShowSuccess(ad)
        if (rewarded && listener is RewardedInterstitialAdShowListener) listener.onRewardedVideoStarted(ad)
    }

    fun destroy() {
        loader.ad = null
    }
}
