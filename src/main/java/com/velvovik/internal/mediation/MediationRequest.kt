/*
 * Coordinates one ad load for a content loader across two controllers, a bidding group and a
 * waterfall. attachContent sets the price floor and bidding-only mode. requestBidding then posts
 * the bidding group and, for direct requests, the waterfall; startRequest posts the waterfall
 * otherwise. Once both are done, completeLoading picks the higher-priced unit and hands it to the
 * container. On no fill it retries while priority remains, then reports the highest error code.
 */
package com.velvovik.internal.mediation

import android.util.Log

import androidx.datastore.preferences.protobuf.MediationHelpers

import com.velvovik.internal.ReferenceHolder
import com.velvovik.internal.bidding.BiddingGroup
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.api.AdSourceListener
import com.velvovik.mediation.core.AdLifecycle
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase

import ads.AdError2

import java.lang.ref.WeakReference

class MediationRequest(
    val adFormat: AdFormat,
    @JvmField val biddingGroup: BiddingGroup,
    @JvmField val placeChain: Waterfall,

    var priority: Int,
    val directRequest: Boolean
) : AdMediationBase, AdLifecycle {

    override val logTag: String
        get() = container?.logTag ?: adFormat.label

    var priceFloor: Double = 0.0
    var container: AdContentLoader? = null
    var biddingOnly = false
    val listenerHolder = ReferenceHolder(null)

    override fun attachContent(content: AdContentLoader) {
        applyFloor(content.costPerMille)

        // Bidding-only needs at least one bidding unit and the content extra
        // cas_mediation_bid_only, with any value.
        biddingOnly = biddingGroup.units.size > 0
                && content.getValue("cas_mediation_bid_only") != null
        if (biddingOnly) {
            log(Log.DEBUG, this, "Request use Bidding Only mode")
        }

        // The container must be set before requestBidding, which returns early without one.
        container = content
        requestBidding()
    }

    /**
     * The floor only rises: with a floor of 1.0, cpm 0.5 leaves it unchanged and cpm 1.5 sets it
     * to 1.5.
     */
    fun applyFloor(cpm: Double) {
        if (cpm > priceFloor) {
            priceFloor = cpm
            log(Log.VERBOSE, this, "Apply request floor $cpm")
        }
    }

    fun startRequest() {
        // Bidding-only skips the waterfall, and direct requests already posted it in
        // requestBidding, so both only check for completion.
        if (biddingOnly || directRequest) {
            completeLoading()
            return
        }

        placeChain.request = this
        // Restart from the middle of the start index once every place was requested
        if (placeChain.unitIndex >= placeChain.units.size) {
            // This is integer halving, so a startIndex of 5 restarts at place 2.
            placeChain.unitIndex = placeChain.startIndex / 2
            log(Log.VERBOSE, placeChain, "Begin request from place " + placeChain.unitIndex)
        }
        SdkBase.post(placeChain)
    }

    fun notifyListener(unit: MediationUnit, controller: MediationController?) {
        // The listener is held weakly, so nothing is notified once it has been collected.
        val reference = listenerHolder.reference as WeakReference<*>?
        val listener = reference?.get() as AdSourceListener?
        if (listener != null) {
            listener.onUpdate()
        }
    }

    fun penalizeUnitsWithError(controller: MediationController, code: Int, error: AdError2) {
        for (i in 0 until controller.getSourceCount()) {
            val unit = controller.getAdSource(i)
            // Every unit whose source id equals the code is destroyed and marked with the error,
            // not just the first match.
            if (unit.data.source.id == code) {
                unit.destroyAd()
                unit.setError(error, true)

                notifyListener(unit, controller)
                log(Log.WARN, unit, "Ad Unit get penalty with error: $error")
            }
        }
    }

    fun handlePriority(hasLoaded: Boolean): Boolean {
        // Returns whether another attempt is allowed. A load or priority 100 drops priority to 0
        // at once; otherwise it counts down, so 2 becomes 1. Reaching 0 still returns true, so a
        // failure at priority 1 gets one more retry, with the waterfall start and bidding priority
        // reset.
        if (priority <= 0) return false

        if (hasLoaded || priority == 100) {
            priority = 0
        } else {
            priority--
        }

        if (priority == 0) {
            if (placeChain.startIndex >= 0) {
                placeChain.startIndex = 0
            }
            biddingGroup.priority = 0
        }
        return true
    }

    fun requestBidding() {
        if (container == null) return
        val biddingGroup = biddingGroup

        // Bidding-only requests drop their priority at once, so a failed load is not retried.
        if (priority > 0) {
            if (biddingOnly) {
                priority = 0
                biddingGroup.priority = 0
            } else {
                log(Log.VERBOSE, this, "Begin request with priority $priority")
            }
        }

        // Results that are already available from both controllers raise the floor before new
        // requests start.
        val startBidding = biddingGroup.getBestUnit()
        if (startBidding != null) {
            applyFloor(startBidding.request.costPerMille)
        }

        if (!biddingOnly) {
            val startWaterfall = placeChain.findAvailableUnit()
            if (startWaterfall != null) {
                applyFloor(startWaterfall.request.costPerMille)
            }

            if (directRequest) {
                placeChain.request = this
                if (placeChain.unitIndex >= placeChain.units.size) {
                    placeChain.unitIndex = placeChain.startIndex / 2
                    log(Log.VERBOSE, placeChain, "Begin request from place " + placeChain.unitIndex)
                }
                SdkBase.post(placeChain)
            }
        }

        // The group is posted only when allUnitsDone; otherwise the owner is updated and the
        // running round is left alone.
        biddingGroup.owner = this
        if (!biddingGroup.allUnitsDone()) {
            return
        }
        log(Log.VERBOSE, biddingGroup, "Begin request")
        biddingGroup.isBidding = true
        SdkBase.post(biddingGroup)
    }

    fun completeLoading() {
        // Both controllers must be finished: the bidding group reports all units done, and, unless
        // bidding-only, the waterfall index has passed its last place.
        if (!biddingGroup.allUnitsDone()) {
            log(Log.DEBUG, biddingGroup, "Waiting for completion")
            return
        }

        if (!biddingOnly && placeChain.run { unitIndex < units.size }) {
            log(Log.DEBUG, placeChain, "Waiting for completion")
            return
        }

        val container = container
        // Without a load listener, the container is dropped and its queue is drained with no
        // result.
        if (container?.getLoadListener() == null) {
            log(Log.DEBUG, this, "Ad Container is not exist")
            this.container = null
            container?.drainLoadQueue(null, null)
            return
        }

        val best = biddingGroup.getBestUnit()
        val waterfallWinner = if (biddingOnly) null else placeChain.findAvailableUnit()

        val winner: MediationUnit?
        val loser: MediationUnit?
        val winController: MediationController
        val loseController: MediationController
        // Bidding wins ties with the waterfall
        if (best != null && (waterfallWinner == null
                    || !(best.request.costPerMille < waterfallWinner.request.costPerMille))) {
            // For example, bidding at 1.2 against waterfall at 1.2 picks bidding, and a NaN price
            // on either side also picks bidding because the < test fails.
            winner = best
            loser = waterfallWinner
            winController = biddingGroup
            loseController = placeChain
        } else {
            winner = waterfallWinner
            loser = best
            winController = placeChain
            loseController = biddingGroup
        }
        // The floor resets for the next load whatever the outcome.
        priceFloor = 0.0

        if (winner != null) {
            log(Log.DEBUG, this, "Ads status: Loaded")
            handlePriority(hasLoaded = true)

            val win = winner.prepareToPresent()
            // When the winner cannot present, the selection runs again from the start.
            if (win == null) {
                log(Log.ERROR, this, "Win unit return null from free ad")
                completeLoading()
                return
            }

            if (loser != null) {
                val lossAd = loser.ad
                if (lossAd != null && loseController.isLoggable(Log.DEBUG)) {
                    val price = MediationHelpers.formatPrice(loser.request.costPerMille)
                    log(Log.DEBUG, loseController, "${lossAd.sourceName}: Loss with \$$price")
                }
                // The losing controller is given the winner, and then the winning controller swaps
                // the winner with the loser.
                loseController.addSource(winner)
            }

            if (winController.isLoggable(Log.DEBUG)) {
                val price = MediationHelpers.formatPrice(win.costPerMille)
                log(Log.DEBUG, winController, "${win.sourceName}: Won with \$$price")
            }
            winController.swapSources(winner, loser)

            // The container is cleared before the callback so that a re-entrant call finds none;
            // callback exceptions other than AssertionError are only logged.
            this.container = null
            try {
                container.onAdLoaded(win, winner.request)
            } catch (ae: AssertionError) {
                throw ae
            } catch (e: Throwable) {
                log(Log.ERROR, this, "On Load success callback failed ${Log.getStackTraceString(e)}")
            }
        } else {
            // The highest error code among all units is reported, starting from code 0: units
            // failing with codes 2 and 3 yield 3.
            var error = AdError2(0, null)
            for (unit in biddingGroup.units) {
                val unitError = unit.error
                if (unitError != null && error.code < unitError.code) {
                    error = unitError
                }
            }
            for (unit in placeChain.units) {
                val unitError = unit.error
                if (unitError != null && error.code < unitError.code) {
                    error = unitError
                }
            }

            // While priority allows, the same container is kept and the whole round is requested
            // again instead of failing.
            if (handlePriority(hasLoaded = false)) {
                requestBidding()
                return
            }

            if (isLoggable(Log.DEBUG)) {
                log(Log.DEBUG, this, "Ads status: $error")
            }
            // The container is cleared before onLoadFailed, so the failure is delivered at most
            // once.
            this.container?.let {
                this.container = null
                it.onLoadFailed(error)
            }
        }
    }

}
