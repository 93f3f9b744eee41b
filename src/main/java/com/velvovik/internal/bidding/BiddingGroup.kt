/*
 * Runs one bidding round over a fixed array of units for its owner MediationRequest. Each unit
 * gets a back reference to the group. run checks the owner, the load parameters, the priority and
 * postponement. It then reuses each unit's valid cached bid or asks the unit for a new one,
 * reporting every unit to the owner. Units report back through setSourceActive. Once isBidding is
 * false and no unit is in state 10, the owner's request goes on, either directly from run or
 * through a posted RequestFinisher. addSource and swapSources send loss notices to the units.
 */
package com.velvovik.internal.bidding

import android.util.Log
import androidx.datastore.preferences.protobuf.MediationHelpers
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.mediation.MediationUnit
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.BannerRequest as BannerAdRequest
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase
import java.lang.ref.WeakReference
import java.util.UUID

class BiddingGroup(
    @JvmField val units: Array<BidAdBase>,
    @JvmField var priority: Int
) : MediationController, Runnable {

    init {
        units.forEach {
            // A WeakReference does not keep the group reachable through its units.
            it.handlerRef.reference = WeakReference(this)
        }
    }

    @JvmField
    var owner: MediationRequest? = null

    override fun getAdSource(atIndex: Int): MediationUnit {
        return units[atIndex]
    }

    override fun getSourceCount(): Int {
        return units.size
    }

    /**
     * Returns the valid unit with the highest costPerMille. Ties go to the later unit, so prices
     * [1.0, 1.5, 1.5] pick the third.
     */
    fun getBestUnit(): MediationUnit? {
        var otherUnit: MediationUnit? = null
        for (i in units.indices) {
            val unit = units[i]
            if (unit.checkExpired() && (otherUnit == null || !(otherUnit.request.costPerMille > unit.request.costPerMille))) {
                otherUnit = unit
            }
        }
        return otherUnit
    }

    override val logTag: String
        get() = (owner?.logTag ?: "Unlinked") + " > Bidding"


    /**
     * Every unit gets loss reason 103 with the new source's price. In BiddingAdUnit, a reason of
     * 100 or more keeps a bid that has not expired.
     */
    override fun addSource(unit: MediationUnit) {
        val price = unit.request.costPerMille
        val sourceId = unit.sourceId
        units.forEach {
            it.notifyLoss(103, sourceId, price)
        }
    }

    /**
     * The second price is the highest of otherUnit and the other valid units, with source 33 as
     * the default. For example, otherUnit at 0.8 and a unit B at 1.1 set bidPrice to 1.1, with B
     * as the winner.
     */
    override fun swapSources(unit: MediationUnit, otherUnit: MediationUnit?) {
        unit as BidAdBase
        var winnerPrice = otherUnit?.request?.costPerMille ?: 0.0
        var winnerSource = otherUnit?.ad?.sourceId ?: 33
        units.forEach { next ->
            if (next !== unit && next.checkExpired()) {
                val price = next.request.costPerMille
                if (winnerPrice < price) {
                    winnerSource = next.sourceId
                    winnerPrice = price
                }
                // Each other valid unit loses to the chosen unit at the chosen unit's price.
                next.notifyLoss(102, unit.sourceId, unit.request.costPerMille)
            }
        }
        unit.winnerSource = winnerSource
        unit.bidPrice = winnerPrice
    }

    fun allUnitsDone(): Boolean {
        // State 10 is the state a unit holds while its bid is loading.
        return !isBidding && units.none { it.state == 10 }
    }

    override fun setSourceActive(unit: MediationUnit, isActive: Boolean) {
        val owner = owner
        if (owner != null) {
            owner.notifyListener(unit, this)
            owner.applyFloor(unit.request.costPerMille)
            if (allUnitsDone()) {
                // The owner's request is finished on a posted task, not inside this callback.
                SdkBase.post(RequestFinisher(owner, unit))
            }
        }
    }

    /**
     * Cleared on every exit from run except the postponed one.
     */
    @JvmField
    var isBidding = false

    override fun run() {
        val flow = owner ?: return
        // Each skip path clears isBidding and starts the owner's request without bidding.
        val params = flow.container ?: run {
            log(Log.DEBUG, "Skip with no load params")
            isBidding = false
            flow.startRequest()
            return
        }
        val units = units
        if (units.isEmpty()) {
            log(Log.VERBOSE, "Skip empty request")
            isBidding = false
            flow.startRequest()
            return
        }
        if (priority != flow.priority) {
            log(Log.VERBOSE, "Skip low priority request")
            isBidding = false
            flow.startRequest()
            return
        }
        // A "Core" unit id is never postponed. A postponed flow returns without starting the
        // request.
        if (params.unitId != "Core" && ServiceLocator.isPostponed(this)) {
            log(Log.VERBOSE, "Flow was postponed")
            return
        }

        // For size type 3, only NATIVE units take part.
        val thinBanner = params is BannerAdRequest && params.sizeType == 3
        // All units in this round share one requestId.
        val requestId = UUID.randomUUID().toString()

        units.forEach { unit ->
            if (unit.shouldSkip()) {
                return@forEach
            }
            val unitRequest = unit.request

            if (thinBanner && unitRequest.format != AdFormat.NATIVE) {
                unit.log(Log.DEBUG, "Skip as not intended for Thin banner size")
                return@forEach
            }

            // A valid cached bid is reused when the requested size fits. Otherwise it is destroyed
            // and bid again.
            if (unit.checkExpired()) {
                if (params.isSizeCompatible(unitRequest)) {
                    unit.ad?.let { ad ->
                        if (unit.isLoggable(Log.DEBUG)) {
                            val message =
                                "Cached Bid " + "\$" + MediationHelpers.formatPrice(unitRequest.costPerMille)
                            unit.log(Log.DEBUG, ad.sourceName + ": " + message)
                        }
                    }
                    flow.notifyListener(unit, this)
                    flow.applyFloor(unitRequest.costPerMille)
                    return@forEach
                }
                unit.log(
                    Log.DEBUG,
                    "The ad will be destroyed due to a change in the requested ad size."
                )
                unit.destroyAd()
            }
            // The owner's price floor becomes the unit's starting costPerMille.
            unit.requestBid(params, requestId, flow.priceFloor)
            flow.notifyListener(unit, this)
        }
        isBidding = false
        // If no unit is still loading, the request starts now; otherwise setSourceActive finishes
        // it later.
        if (allUnitsDone()) {
            flow.startRequest()
        }
    }

}
