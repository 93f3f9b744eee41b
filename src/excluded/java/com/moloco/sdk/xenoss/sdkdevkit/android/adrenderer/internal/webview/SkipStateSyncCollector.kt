package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import j0.o1_2
import j0.z2_2

import mm.i0_2

import pm.i_2
import pm.x0_2

/**
 * Collector to sync skip/close state from a Compose state into a state flow.
 */
internal class SkipStateSyncCollector(
    val source: o1_2<Boolean>,
    val target: x0_2<Boolean>
) : suspend (i0_2) -> Unit {

    /**
     * Starts collecting the skip state from the source. The collected value is set into the target.
     * */
    override suspend fun invoke(scope: i0_2) {
        // Collection runs in the calling coroutine and does not use the scope argument.
        z2_2.d { source.value }.collect(SkipStateCollector(target))
    }

    /**
     * A simple FlowCollector that collects the skip state and sets the target value.
     * */
    class SkipStateCollector(
        val target: x0_2<Boolean>,
    ) : i_2<Boolean> {
        /**
         * Every emitted value overwrites the target, and nothing here filters repeats.
         */
        override suspend fun emit(value: Boolean) {
            target.value = value
        }
    }
}
