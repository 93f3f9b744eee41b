package com.moloco.sdk.internal.ilrd.provider

import com.moloco.sdk.internal.ilrd.IlrdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** The LevelPlay (ironSource) ILRD provider as its impression callback sees it. */
interface IronsourceIlrd {
    val scope: CoroutineScope
    val events: MutableSharedFlow<IlrdEvent>
}
