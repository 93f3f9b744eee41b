/*
 * Turns each successful LevelPlay impression into an IronsourceImpressionData message and emits it
 * as an Ironsource ILRD event through the provider's events. The callback first checks that the
 * provider's coroutine scope is active. It then copies each non-null field into a builder, and
 * finally launches a coroutine in that same scope to emit. A cancelled scope therefore drops the
 * impression instead of emitting it.
 */
package com.moloco.sdk.internal.ilrd.provider

import com.moloco.sdk.IronsourceImpressionData
import com.moloco.sdk.internal.ilrd.IlrdEvent

import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ImpressionDataCallback(private val provider: IronsourceIlrd) : LevelPlayImpressionDataListener {
    override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        // emit events upwards only while the scope is still active
        if (!provider.scope.isActive) return

        // extract info of important impression data; a failing or missing value only skips its field
        val builder = IronsourceImpressionData.newBuilder()
        runCatching { impressionData.auctionId?.let { builder.setAuctionId(it) } }
        runCatching { impressionData.adFormat?.let { builder.setAdFormat(it) } }
        runCatching { impressionData.adNetwork?.let { builder.setAdNetwork(it) } }
        runCatching { impressionData.instanceName?.let { builder.setInstanceName(it) } }
        runCatching { impressionData.instanceId?.let { builder.setInstanceId(it) } }
        runCatching { impressionData.country?.let { builder.setCountry(it) } }
        runCatching { impressionData.placement?.let { builder.setPlacement(it) } }
        // The revenue value is converted to a Double before it is stored in the builder.
        runCatching { impressionData.revenue?.let { builder.setRevenue(it.toDouble()) } }
        runCatching { impressionData.precision?.let { builder.setPrecision(it) } }
        runCatching { impressionData.ab?.let { builder.setAb(it) } }
        runCatching { impressionData.segmentName?.let { builder.setSegmentName(it) } }
        runCatching { impressionData.encryptedCPM?.let { builder.setEncryptedCpm(it) } }
        runCatching { impressionData.creativeId?.let { builder.setCreativeId(it) } }
        val impression = builder.build()

        // emit event to upper layers
        val event = IlrdEvent.Impression.Ironsource(impression)
        // Emission runs in a launched coroutine, so this listener returns without waiting for
        // collectors to receive the event.
        provider.scope.launch {
            provider.events.emit(event)
        }
    }
}
