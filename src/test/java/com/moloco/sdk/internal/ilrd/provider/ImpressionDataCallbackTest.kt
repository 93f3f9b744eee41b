/*
 * Tests that ImpressionDataCallback turns a LevelPlay impression into an Ironsource IlrdEvent
 * emitted on the provider's events flow, and that nothing is emitted once the provider's scope is
 * cancelled. The provider's scope runs on Dispatchers.Unconfined, so a coroutine launched in it
 * starts at once on the calling thread. Its flow has replay 1, so the event can be read from
 * replayCache without a collector.
 */
package com.moloco.sdk.internal.ilrd.provider

import com.moloco.sdk.IronsourceImpressionData
import com.moloco.sdk.internal.ilrd.IlrdEvent
import com.unity3d.mediation.impression.LevelPlayImpressionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImpressionDataCallbackTest {
    /**
     * JUnit builds a new test instance for each test, so the scope cancelled in one test is not
     * the one used by the other.
     */
    private val provider = object : IronsourceIlrd {
        override val scope = CoroutineScope(Dispatchers.Unconfined)
        override val events = MutableSharedFlow<IlrdEvent>(replay = 1)
    }
    private val impression = LevelPlayImpressionData(
        auctionId = "a-1", adFormat = "REWARDED", adNetwork = "moloco", country = "DE", revenue = 0.0125,
        precision = "BID", encryptedCPM = "enc",
    )

    @Test
    fun impressionBecomesAnIronsourceIlrdEvent() {
        ImpressionDataCallback(provider).onImpressionSuccess(impression)
        val expected = IronsourceImpressionData.newBuilder().setAuctionId("a-1").setAdFormat("REWARDED")
            .setAdNetwork("moloco").setCountry("DE").setRevenue(0.0125).setPrecision("BID").setEncryptedCpm("enc")
            .build()
        // Each impression field is expected to carry over unchanged into the Ironsource data, with
        // exactly one event emitted.
        assertEquals(listOf(IlrdEvent.Impression.Ironsource(expected)), provider.events.replayCache)
    }

    @Test
    fun nothingIsEmittedOnceTheScopeIsCancelled() {
        // A coroutine launched in a cancelled scope does not run its body, so the callback's emit
        // never happens.
        provider.scope.cancel()
        ImpressionDataCallback(provider).onImpressionSuccess(impression)
        assertTrue(provider.events.replayCache.isEmpty())
    }
}
