/*
 * Rewarded ad that can retry a failed rewarded load as an interstitial ("extra fill") and decides
 * at close whether the user earns the reward. stage records which format is loading; load reads it
 * to force a format and then overwrites it with the loaded format's index. rewardGiven is set by
 * the mediation reward callback and cleared at each close. Reward delivery is gated per impression
 * by markFlag(4).
 */
package com.velvovik.internal.content.screen

import ads.AdError2
import android.app.Activity
import android.util.Log
import com.velvovik.internal.content.MappedUnitContent
import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import com.velvovik.sdk.screen.OnRewardEarnedListener
import java.util.concurrent.atomic.AtomicBoolean
import config.AdConfig
import com.velvovik.internal.content.screen.FullScreenRequest as ScreenAdLoader

class RewardedAd2(activity: Activity?, casId: String)
    : FullScreenAd2(activity, casId, AdFormat.REWARDED) {

    var rewardListener: OnRewardEarnedListener? = null
    /**
     * Null means no remote value, so AdConfig.rewardedExtraFill decides.
     */
    var extraFillEnabled: Boolean? = null
    val rewardGiven = AtomicBoolean(false)

    // Load stage; 7 makes the next load use the interstitial format
    var stage = 2
    override var creativeId: String? = null

    override fun onAdRewarded(ad: MediationAd) {
        rewardGiven.set(true)
    }

    /**
     * Rewarded loads are never delayed, unlike interstitials.
     */
    override fun getLoadTimeout() = 0

    override fun selectLoader(adapter: MainAdAdapter) {
        super.selectLoader(adapter)
        if (adapter.isInitialized) {
            // A missing key returns null and leaves any earlier remote value in place.
            val extraFill = adapter.config.getBoolean("rewarded_extra_fill")
            if (extraFill != null) {
                extraFillEnabled = extraFill
                log(Log.DEBUG, this, "Extra fill interstitial ad enabled = $extraFill by remote configuration")
            }
        }
    }

    override fun notifyError(error: AdError2?) {
        // Fallback happens only from stage 2, only for a non-null error, and only if its code is
        // not 9.
        if (stage == 2 && error != null && error.code != 9) {
            if (extraFillEnabled ?: AdConfig.rewardedExtraFill) {
                log(Log.INFO, this, "Try load Interstitial Ad for Rewarded")
                // Stage 7 makes load switch the format to interstitial.
                stage = 7
                loadMode = 3
                loadInMode(3)
                // Returning skips super.notifyError, so this error is not reported while the
                // interstitial attempt runs.
                return
            }
        }
        super.notifyError(error)
    }

    override fun releaseAd(isPublisher: Boolean) {
        super.releaseAd(isPublisher)
        rewardListener = null
    }

    override fun onAdClosed(ad: MediationAd) {
        impression?.let {
            // Without a reward callback, and outside stage 1, the reward is granted only if the
            // source settings have always_reward_user = 1 (default 0). If the callback came, or
            // stage is 1, the reward is always granted.
            if (!rewardGiven.get() && stage != 1) {
                val extras = ad.extras as? MappedUnitContent
                val source = extras?.source
                val config = source?.settings
                if (config != null && config.getInt(0, "always_reward_user") == 1) {
                    if (isLoggable(this, Log.DEBUG)) {
                        log(Log.DEBUG, this, ad.sourceName + ": Remote config allows rewarding the user")
                    }
                    notifyUserEarnedReward(it, ad)
                }
            } else {
                notifyUserEarnedReward(it, ad)
            }
        }
        // Cleared before the superclass close handling so the next impression starts without a
        // reward.
        rewardGiven.set(false)
        super.onAdClosed(ad)
    }

    fun notifyUserEarnedReward(impression: CasLoadedAd, ad: MediationAd) {
        // The stats event, listener call and finishShow all run only when markFlag(4) returns
        // false.
        if (!impression.markFlag(4)) {
            if (isLoggable(this, Log.VERBOSE)) log(Log.VERBOSE, this, ad.sourceName + ": User Earned Reward")
            val event = impression.mainContext.stats.createEvent(5)
            if (event != null) {
                event.attach(impression, null)
                SdkBase.execute(event)
            }
            try {
                rewardListener?.onUserEarnedReward(impression)
                // finishShow is skipped if the listener throws. Such errors are logged instead of
                // propagated, except AssertionError, which is rethrown.
                finishShow()
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                log(Log.ERROR, this, "On User earned reward " + Log.getStackTraceString(e))
            }
        }
    }

    override fun load(type: AdFormat) {
        var adType = type
        // Stage 1 forces rewarded and stage 7 forces interstitial; otherwise the requested type is
        // used.
        if (stage == 1) {
            adType = AdFormat.REWARDED
        } else if (stage == 7) {
            adType = AdFormat.INTERSTITIAL
        }
        stage = adType.index
        super.load(adType)
    }

    override fun dispatchError(error: AdError2?) {

        val request = request
        // In stage 1 the loader's format is set to interstitial only while the queue drains, then
        // restored to rewarded.
        if (stage == 1) {
            val loader = request as ScreenAdLoader
            loader.format = AdFormat.INTERSTITIAL
            request.drainLoadQueue(this, error)
            loader.format = AdFormat.REWARDED
            return
        }
        request.drainLoadQueue(this, error)
    }
}
