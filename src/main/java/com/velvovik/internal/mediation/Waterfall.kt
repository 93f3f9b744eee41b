/*
 * Loads ad units one at a time in array order for a MediationRequest and stops at the first unit
 * that yields a usable ad. run() walks `unitIndex` forward, starting a load on a unit and then
 * returning until that unit reports back. Units call setSourceActive from their load callbacks,
 * and it applies the floor or advances the index, then schedules run() again. logAndFinish resets
 * the index and completes the request.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.mediation.MediationUnit.Companion.STATE_NONE
import com.velvovik.internal.mediation.MediationUnit.Companion.STATE_PREPARED
import com.velvovik.internal.mediation.MediationUnit.Companion.STATE_WORK
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.base.SdkBase
import ads.AdError2
import java.lang.ref.WeakReference

class Waterfall(val units: Array<MediationUnit>, startAtFirst: Boolean)
    : Runnable, MediationController {

    /**
     * -1 turns off tracking; otherwise it records the index of the unit whose ready ad was served.
     */
    var startIndex = if (startAtFirst) 0 else -1
    /**
     * Equal to units.size when no unit is pending, so run() then goes straight to finishing.
     */
    var unitIndex: Int = units.size

    var request: MediationRequest? = null

    init {
        for (unit in units) {
            unit.handlerRef.ref = WeakReference(this)
        }
    }

    override val logTag: String
        get() {
            return StringBuilder(request?.logTag ?: "Unlinked").append(" > Waterfall").toString()
        }

    override fun getSourceCount(): Int = units.size

    override fun getAdSource(index: Int): MediationUnit = units[index]

    /**
     * Adding and swapping are no-ops, so the unit array is fixed.
     */
    override fun addSource(network: MediationUnit) {}

    override fun swapSources(indexA: MediationUnit, indexB: MediationUnit?) {}


    /**
     * Returns the first ready unit in array order and ignores priority, floor and size.
     */
    fun findAvailableUnit(): MediationUnit? {
        for (unit in units) if (unit.isAvailable) {
            return unit
        }
        return null
    }

    private fun logAndFinish(request: MediationRequest) {
        unitIndex = units.size
        // Prints one character per unit: '_' idle, '>' prepared, '~' loading, '+' holds an ad, '*'
        // no error, '-' failed.
        if (isLoggable(Log.VERBOSE) && units.isNotEmpty()) {
            val sb = StringBuilder()
            units.forEach { unit ->
                val chr = when (unit.state) {
                    STATE_NONE -> '_'
                    STATE_PREPARED -> '>'
                    15 -> '_'
                    STATE_WORK -> '~'
                    else -> if (unit.isAvailable) '+' else if (unit.error == null) '*' else '-'
                }
                sb.append(chr)
            }
            log(Log.VERBOSE, sb.toString())
        }
        request.completeLoading()
    }

    /**
     * Callbacks from any unit other than the current one are ignored for advancing. The run is
     * scheduled only if `unitIndex` was in range before this call.
     */
    override fun setSourceActive(task: MediationUnit, active: Boolean) {
        val request = request ?: return
        val index = unitIndex
        val units = units
        if (active) {
            task.ad.let { ad ->
                if (ad is BiddableAd) {
                    val error = AdError2(10, "Bid Ad not supported in the processing")
                    if (task.isLoggable(Log.ERROR)) {
                        task.log(Log.ERROR, ad.sourceName + ": " + error)
                    }
                    task.destroyAd()
                    task.setError(error, fatal = true)
                    request.notifyListener(task, this)
                } else {
                    // The loaded unit is not advanced past, so the next run() finds it available,
                    // serves it and stops.
                    request.applyFloor(task.request.costPerMille)
                }
            }
        } else if (index < units.size && units[index] === task) {
            unitIndex = index + 1
            request.notifyListener(task, this)
        }
        if (index < units.size) {
            SdkBase.scheduleRun(this)
        }
    }

    override fun run() {
        val selfRequest = request ?: return
        val container = selfRequest.container
        if (container == null) {
            log(Log.DEBUG, "Skipped with no load params")
            logAndFinish(selfRequest)
            return
        }
        // A postponed request returns without finishing and keeps `unitIndex` for a later run().
        if (container.unitId != "Core" && ServiceLocator.isPostponed(this)) {
            log(Log.VERBOSE, "Request was postponed")
            return
        }
        val units = units
        while (unitIndex < units.size) {
            val unit = units[unitIndex]
            // Units whose level is below the request priority are passed over.
            if (unit.data.level < selfRequest.priority) {
                unitIndex++
            } else {
                val floor = selfRequest.priceFloor
                val loader = unit.request
                if (floor > 0.0 && loader.costPerMille < floor) {
                    log(Log.DEBUG, "Skipped with floor $floor")
                    // Breaking here finishes the request without trying any later unit.
                    break
                }
                // The current unit is still loading, so its callback will drive the next step.
                if (unit.state == STATE_WORK) return

                if (unit.shouldSkip()) {
                    unitIndex++
                    continue
                }

                if (unit.isAvailable) {
                    // A ready ad of the wrong size is destroyed and the same unit is reloaded with
                    // the current parameters.
                    if (container.isSizeCompatible(loader)) {
                        selfRequest.notifyListener(unit, this)
                        selfRequest.applyFloor(loader.costPerMille)
                        if (startIndex >= 0) {
                            startIndex = unitIndex
                        }
                        break
                    }
                    unit.log(Log.DEBUG, "The ad will be destroyed due to a change in the requested ad size.")
                    unit.destroyAd()
                }
                if (unit.state != STATE_WORK) {
                    unit.error = null
                    unit.ad = null
                    unit.state = STATE_WORK
                    // The container's parameters are copied into the loader before the listener is
                    // set and the adapter starts.
                    loader.copyFrom(container)
                    loader.setListener(unit)
                    loader.initAdapter()
                }
                selfRequest.notifyListener(unit, this)
                return
            }
        }
        // Running off the end resets a tracked start index to the first unit.
        if (startIndex >= 0 && unitIndex >= units.size) {
            startIndex = 0
        }
        logAndFinish(selfRequest)
    }
}
