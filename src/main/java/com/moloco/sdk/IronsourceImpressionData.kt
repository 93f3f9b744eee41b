/*
 * Holds one LevelPlay impression record as an immutable data class and assembles it through a
 * Builder. Each Builder setter replaces the held instance with a copy that has one field changed,
 * so a finished record never changes afterwards.
 */
package com.moloco.sdk

/** ILRD record of one LevelPlay (ironSource) impression; a message built field by field, unset fields empty. */
data class IronsourceImpressionData(
    val auctionId: String = "",
    val adFormat: String = "",
    val adNetwork: String = "",
    val instanceName: String = "",
    val instanceId: String = "",
    val country: String = "",
    val placement: String = "",
    val revenue: Double = 0.0,
    val precision: String = "",
    val ab: String = "",
    val segmentName: String = "",
    val encryptedCpm: String = "",
    val creativeId: String = "",
) {
    /**
     * Each setter returns the same builder so calls chain. A field set twice keeps its last value,
     * and a field never set keeps its constructor default: empty text, or 0.0 for revenue.
     */
    class Builder {
        private var m = IronsourceImpressionData()
        fun setAuctionId(v: String) = apply { m = m.copy(auctionId = v) }
        fun setAdFormat(v: String) = apply { m = m.copy(adFormat = v) }
        fun setAdNetwork(v: String) = apply { m = m.copy(adNetwork = v) }
        fun setInstanceName(v: String) = apply { m = m.copy(instanceName = v) }
        fun setInstanceId(v: String) = apply { m = m.copy(instanceId = v) }
        fun setCountry(v: String) = apply { m = m.copy(country = v) }
        fun setPlacement(v: String) = apply { m = m.copy(placement = v) }
        fun setRevenue(v: Double) = apply { m = m.copy(revenue = v) }
        fun setPrecision(v: String) = apply { m = m.copy(precision = v) }
        fun setAb(v: String) = apply { m = m.copy(ab = v) }
        fun setSegmentName(v: String) = apply { m = m.copy(segmentName = v) }
        fun setEncryptedCpm(v: String) = apply { m = m.copy(encryptedCpm = v) }
        fun setCreativeId(v: String) = apply { m = m.copy(creativeId = v) }
        /**
         * Hands out the current instance. Later setter calls swap in new copies, so a record
         * already built stays as it was.
         */
        fun build() = m
    }

    companion object {
        /**
         * Lets Java callers write IronsourceImpressionData.newBuilder() without going through
         * Companion.
         */
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
