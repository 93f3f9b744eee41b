/*
 * Base for biddable mediation units. It keeps a bid's price, expiry, winning source and extras
 * alongside the wrapped AdContentLoader, and exposes the loader's bid response and unit id through
 * the BiddableAd contract. The listener is held only weakly through listenerRef, so the unit does
 * not keep it alive. failBid turns a numeric reason into a message, reports a loss and fails the
 * load, and prepareToPresent returns the unit only while checkExpired holds.
 */
package com.velvovik.internal.bidding

import android.util.Log
import ads.AdError2 as AdError
import com.velvovik.internal.ReferenceHolder
import com.velvovik.internal.content.AdContentLoader
import com.velvovik.internal.content.MappedUnitContent
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.internal.mediation.MediationUnit
import com.velvovik.mediation.api.AdListener2 as AdListener
import com.velvovik.mediation.core.AdExtras
import com.velvovik.mediation.core.BiddableAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.log
import java.lang.ref.WeakReference

abstract class BidAdBase internal constructor(
    data: MediationNetworkSource,
    request: AdContentLoader
) : MediationUnit(data, request), BiddableAd {

    @JvmField
    var expireTime = 0L
    @JvmField
    var bidPrice = 0.0
    @JvmField
    var winnerSource = 33
    @JvmField
    var unitExtras: MappedUnitContent? = null
    /**
     * Holds a WeakReference that setListener replaces on each call, so listener reads null before
     * any set or once the referent has been collected.
     */
    @JvmField
    val listenerRef = ReferenceHolder<WeakReference<AdListener?>>(null)

    abstract fun requestBid(
        mainRequest: AdContentLoader,
        auctionId: String?,
        price: Double
    )

    final override val bidResponse: String?
        get() = request.bidResponse

    final override val listener: AdListener?
        get() {
            return listenerRef.value?.get()
        }

    final override fun setListener(value: AdListener?) {
            listenerRef.value = WeakReference(value)
        }

    override var creativeId: String?
        get() {
            ad?.let {
                return it.creativeId
            }
            return null
        }
        set(value) {
            ad?.let {
                it.creativeId = value
            }
        }

    /**
     * Defined as the inverse of checkExpired, so a subclass that overrides checkExpired changes
     * this as well unless it also overrides isExpired.
     */
    override val isExpired: Boolean
        get() = !checkExpired()

    final override var extras: AdExtras?
        get() = unitExtras

        set(extras) {
        // The cast throws ClassCastException for any non-null AdExtras that is not a
        // MappedUnitContent; null is stored as is.
        this.unitExtras = extras as MappedUnitContent?
    }

    final override var unitId: String
        get() = request.unitId
        set(value) {
        request.unitId = value
    }

    final override fun getFloorPenalty(): Int = data.network.settings.getInt(0, "bid_penalty_sec")


    /**
     * The steps run in this order: state is set to 2, notifyLoss is called with the reason, source
     * 33 and a zero clear price, and onAdFailed reports the text. For example, reason 7 fails with
     * "Missing ad markup" and reason 4 with "Invalid bid with reason 4".
     */
    fun failBid(reason: Int) {
        val reasonText = when (reason) {
            3 -> "Invalid Bid response"
            7 -> "Missing ad markup"
            9 -> "Missing bid price"
            10 -> "Missing minimum data, or invalid currency"
            else -> "Invalid bid with reason $reason"
        }
        log(Log.DEBUG, this, "Failed: $reasonText")
        state = 2
        notifyLoss(reason, 33, 0.0)
        onAdFailed(request, AdError(0, reasonText))

    }

    /**
     * A unit holds a usable bid while it has a bid response and is not finished.
     */
    override fun checkExpired(): Boolean = request.bidResponse != null && !isFinished

    final override fun prepareToPresent(): MediationAd? {
        return if (checkExpired()) this else null
    }

}
